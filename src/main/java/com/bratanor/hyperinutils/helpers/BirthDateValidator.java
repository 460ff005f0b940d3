/*
 * Validates and converts birth dates written in one of three display patterns: full date, year
 * only, or year and month. The pattern is picked from a key at construction. The constructor reads
 * the chosen pattern from a string resource named after the formatter and derives the separator
 * from it; isValid, the conversion methods, getDateHint and showDatePickerDialog all rely on those
 * fields. Conversions go between that display pattern, an ISO pattern also read from resources,
 * and two fixed patterns. showDatePickerDialog builds a picker that matches the format and hands
 * this validator and the caller's callback to the closure that handles the confirmed choice.
 */
package com.bratanor.hyperinutils.helpers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.google.common.base.Strings;
import com.google.common.collect.Lists;
import com.bratanor.hyperinutils.R;
import com.bratanor.hyperinutils.view.BratanorDatePicker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;

import org.joda.time.LocalDate;
import org.joda.time.Years;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class BirthDateValidator extends MandatoryFieldValidator {

    public String dateFormatKey;
    public String displayFormat;
    public String isoFormat;
    public DateFormatter formatter;
    /**
     * Regex for splitting displayFormat; for dots it is the escaped form, so its last character is
     * the literal separator.
     */
    public String separator;
    /**
     * Minimum age in whole years; a value of 0 also means no format is set up.
     */
    public int ageLimit;
    public Context context;

    public BirthDateValidator(int ageLimit, String dateFormatKey, Context context) {
        this.ageLimit = ageLimit;
        this.dateFormatKey = dateFormatKey;
        this.context = context;
        // With a zero ageLimit or a null or empty key, formatter, displayFormat and separator stay
        // null; only isoFormat is set below.
        if (ageLimit != 0 && !Strings.isNullOrEmpty(dateFormatKey)) {
            // A key that matches neither the full-date value nor the year-only value falls through
            // to the year-and-month format.
            if (DateFormatter.FullDateFormat.getValue().equals(this.dateFormatKey)) {
                this.formatter = DateFormatter.FullDateFormat;
                // The display pattern is a string resource whose name is the formatter's name, so
                // each format's layout lives in resources.
                this.displayFormat = (String) this.context.getResources().getText(this.context.getResources().getIdentifier(
                        this.formatter.getName(), "string", this.context.getPackageName()
                ));
            } else if (DateFormatter.YearFormat.getValue().equals(this.dateFormatKey)) {
                this.formatter = DateFormatter.YearFormat;
                this.displayFormat = (String) this.context.getResources().getText(this.context.getResources().getIdentifier(
                        this.formatter.getName(), "string", this.context.getPackageName()
                ));
            } else {
                this.formatter = DateFormatter.YearMonthFormat;
                this.displayFormat = (String) this.context.getResources().getText(this.context.getResources().getIdentifier(
                        this.formatter.getName(), "string", this.context.getPackageName()
                ));
            }

            // The first of '-', '/' or space found wins, checked in that order; a pattern with
            // none of them is assumed to use dots.
            if (this.displayFormat.contains("-")) {
                this.separator = "-";
            } else if (this.displayFormat.contains("/")) {
                this.separator = "/";
            } else if (this.displayFormat.contains(" ")) {
                this.separator = " ";
            } else {
                // Escaped because the separator is passed to String.split, which takes a regex
                // where a bare dot matches every character.
                this.separator = "\\.";
            }
        }
        this.isoFormat = this.context.getString(R.string.api_iso_date_format);
    }

    public BirthDateValidator(Context context) {
        // Leaves ageLimit at 0 and sets no format, so this instance only has isoFormat.
        this(0, null, context);
    }

    public int getAgeLimit() {
        return this.ageLimit;
    }

    public String getDateHint() {
        String result = "";
        ArrayList<String> fields = new ArrayList<String>();
        // Splits the pattern into its fields; for example, dd.MM.yyyy with separator \\. gives dd,
        // MM and yyyy.
        Collections.addAll(fields, this.displayFormat.split(this.separator));
        if (fields.size() == 0) {
            fields.add(this.displayFormat);
        }

        for (int i = 0; i < fields.size(); i++) {
            String current = fields.get(i);
            String formattedFieldName;
            // A field counts as day or month by a lowercase match against the DateParts values;
            // anything else is taken as the year.
            if (current.toLowerCase().contains(DateParts.Day.getValue())) {
                formattedFieldName = (String) this.context.getResources().getText(this.context.getResources().getIdentifier(
                        DateParts.Day.getName(), "string", this.context.getPackageName()
                ));
                // Every occurrence of the field's first character is replaced by the localized
                // part name from resources.
                current = current.replace(Character.toString(current.charAt(0)), formattedFieldName);
            } else if (current.toLowerCase().contains(DateParts.Month.getValue())) {
                formattedFieldName = (String) this.context.getResources().getText(this.context.getResources().getIdentifier(
                        DateParts.Month.getName(), "string", this.context.getPackageName()
                ));
                current = current.replace(Character.toString(current.charAt(0)), formattedFieldName);
            } else {
                formattedFieldName = (String) this.context.getResources().getText(this.context.getResources().getIdentifier(
                        DateParts.Year.getName(), "string", this.context.getPackageName()
                ));
                current = current.replace(Character.toString(current.charAt(0)), formattedFieldName);
            }
            // The last character of the separator is the literal one ("." for "\\."), and it is
            // appended after every field.
            result += current + this.separator.substring(this.separator.length() - 1);
        }
        // Drops the separator appended after the final field.
        return result.substring(0, result.length() - 1);
    }

    public String getDisplayDateFormat() {
        return this.displayFormat;
    }

    @Override
    public BratanorError getEmptyError() {
        return BratanorError.EmptyBirthDate;
    }

    @Override
    public boolean isValid(String toValidate) {
        // Only input that passes the superclass check is parsed; otherwise the result is false,
        // and bratanorError is not changed here.
        if (super.isValid(toValidate)) {
            try {
                SimpleDateFormat sdf = new SimpleDateFormat(displayFormat);
                sdf.setLenient(false);
                // Today is formatted and parsed back with the same pattern, so both dates share
                // its precision: with yyyy, both fall on the first of January.
                String dateNow = sdf.format(new Date());
                DateTimeFormatter formatter = DateTimeFormat.forPattern(displayFormat);
                LocalDate date = formatter.parseLocalDate(toValidate);
                LocalDate nowDate = formatter.parseLocalDate(dateNow);
                // Years before 1900 are rejected with their own error before the age check.
                if(date.getYear() >= 1900)
                {
                    // Whole years between the two dates; with yyyy, a year 17 before the current
                    // one gives 17 and fails an ageLimit of 18 with LesserAge.
                    int years = Years.yearsBetween(date, nowDate).getYears();
                    if (years >= ageLimit) {
                        bratanorError = null;
                        return true;
                    } else {
                        bratanorError = BratanorError.LesserAge;
                        return false;
                    }
                }else{
                    bratanorError = BratanorError.inNineteenthHundredRange;
                    return false;
                }
            } catch (Exception e) {
                bratanorError = BratanorError.InvalidBirthDate;
                return false;
            }
        }
        return false;
    }

    public String getFormattedBirthDate(String date) {
        // Converts display text to the ISO form; text that does not parse yields an empty string.
        SimpleDateFormat ISO8601DateFormat = new SimpleDateFormat(isoFormat);
        SimpleDateFormat specialFormat = new SimpleDateFormat(displayFormat);
        Date parsedDate;
        String finalResult = "";
        try {
            parsedDate = specialFormat.parse(date);
            String currentResult = ISO8601DateFormat.format(parsedDate);
            finalResult = currentResult;
        } catch (Exception ignored) {
            return finalResult;
        }
        return finalResult;
    }

    /**
     * Converts ISO text back to the display pattern; null, empty or unparsable input yields an
     * empty string.
     */
    public String getDisplayFormattedBirthDate(String date) {
        if (Strings.isNullOrEmpty(date)) {
            return "";
        }
        SimpleDateFormat ISO8601DateFormat = new SimpleDateFormat(isoFormat);
        SimpleDateFormat specialFormat = new SimpleDateFormat(displayFormat);
        Date parsedDate;
        String finalResult = "";
        try {
            parsedDate = ISO8601DateFormat.parse(date);
            String newResult = specialFormat.format(parsedDate);
            finalResult = newResult;
        } catch (Exception ignored) {
            return finalResult;
        }
        return finalResult;
    }

    public String getFormattedBirthDateForError(String currentValue) {
        // Input is always read as dd-MM-yyyy, whatever the display pattern, and rewritten in
        // displayFormat; failures give an empty string.
        SimpleDateFormat orderFormat = new SimpleDateFormat("dd-MM-yyyy");
        SimpleDateFormat specialFormat = new SimpleDateFormat(displayFormat);
        Date parsedDate;
        String result = "";
        try {
            parsedDate = orderFormat.parse(currentValue);
            String currentDate = specialFormat.format(parsedDate);
            result = currentDate;
        } catch (Exception ignored) {
            return result;
        }
        return result;
    }

    public String getFormattedBirthDateFromYear(String value) {
        SimpleDateFormat ISO8601DateFormat = new SimpleDateFormat(isoFormat);
        SimpleDateFormat specialFormat = new SimpleDateFormat("yyyy");
        Date parsedDate;
        String result = "";
        try {
            // Parsing only a year yields the first of January of that year in the default time
            // zone, which is then written with isoFormat.
            parsedDate = specialFormat.parse(value);
            String currentDate = ISO8601DateFormat.format(parsedDate);
            result = currentDate;
        } catch (Exception ignored) {
            return result;
        }
        return result;
    }

    public void showDatePickerDialog(BirthDateDialogData data, Closure<String> callback) {
        Calendar now = Calendar.getInstance();
        String title = null;
        int currentYear = now.get(Calendar.YEAR);
        // Earliest selectable year; with an ageLimit of 18, the range starts 117 years back.
        int minimumYear = currentYear - ageLimit - 99;
        DialogBuilder dateDialogPicker = null;
        PickerDialogBuilder yearPickerDialog = null;
        switch (this.formatter) {
            case FullDateFormat:
                title = this.context.getString(R.string.full_birth_date_title_dialog);
                LayoutInflater layoutInflater =  LayoutInflater.from(data.getContext());
                BratanorDatePicker datePicker = (BratanorDatePicker)layoutInflater.inflate(R.layout.date_picker_layout, null);
                // The same generated id goes to withResult and to BirthDateMapClosure, tying the
                // confirmed result to this picker.
                final int viewId = View.generateViewId();
                datePicker.setId(viewId);
                // The selectable range runs from today back to the same day and month in
                // minimumYear, and the picker opens on today.
                datePicker.setMaxDate(now.getTimeInMillis());
                Calendar currentDate = java.util.Calendar.getInstance();
                currentDate.set(Calendar.YEAR, currentYear);
                Calendar minimumDate = java.util.Calendar.getInstance();
                minimumDate.set(Calendar.YEAR, minimumYear);
                datePicker.updateDate(currentDate.get(Calendar.YEAR),
                        currentDate.get(Calendar.MONTH),
                        currentDate.get(Calendar.DATE));
                datePicker.setMinDate(minimumDate.getTimeInMillis());
                // A saved value in displayFormat preselects its date; one that fails to parse is
                // ignored, and today stays selected.
                if (!data.getCurrentValue().equals("")) {
                    try {
                        LocalDate localDate = LocalDate.parse(data.getCurrentValue(), DateTimeFormat.forPattern(this.displayFormat));
                        datePicker.customSetDate(localDate.getYear(), localDate.getMonthOfYear(), localDate.getDayOfMonth());
                    } catch (Exception ignored) {
                    }
                }
                dateDialogPicker = DialogBuilder.with(data.getContext()).content(datePicker).withResult(Integer.valueOf(viewId)).positiveActionWithMap(new BirthDateMapClosure(this, viewId, callback));
                break;
            case YearFormat:
                title = this.context.getString(R.string.birth_year_title_dialog);
                currentYear = now.get(Calendar.YEAR);
                // The year picker offers 100 years, starting at minYear and ending at the current
                // year.
                int minYear = currentYear - 100 + 1;
                int initialValueYear = 0;
                if(!data.getCurrentValue().equals("")) {
                    int year = Integer.parseInt(data.getCurrentValue());
                    // The initial index counts back from the current year: the current year gives
                    // 0 and minYear gives 99.
                    initialValueYear = 100-(year - minYear + 1);
                }
                yearPickerDialog = PickerDialogBuilder.with(data.getContext());
                yearPickerDialog.addPicker(new PickerData(minYear, 100, true, initialValueYear));
                yearPickerDialog.positiveActionWithValueSelected(new DisplayValueFunction(this, callback));
                break;
            case YearMonthFormat:
                title = this.context.getString(R.string.year_month_birth_date_title_dialog);
                currentYear = now.get(Calendar.YEAR);
                minYear = currentYear - 100 + 1;
                // Without a saved value, the year index is 99 (the current year) and the month
                // index is 0.
                initialValueYear = currentYear - minYear;
                int initialValueMonth = 0;
                if(!data.getCurrentValue().equals("")) {
                    LocalDate saved = LocalDate.parse(data.getCurrentValue(), DateTimeFormat.forPattern(this.displayFormat));
                    int year = saved.getYear();
                    initialValueYear = year - minYear;
                    // The month index is zero-based, matching the 1 to 12 picker with abbreviated
                    // month names.
                    initialValueMonth = saved.getMonthOfYear() - 1;
                }
                yearPickerDialog = PickerDialogBuilder.with(data.getContext());
                final PickerData yearPickerData = new PickerData(minYear, 100, false, initialValueYear, false, 2.0F);
                yearPickerDialog.addPicker(yearPickerData);

                yearPickerDialog.addPicker(new PickerData(1,12,false, initialValueMonth,true, 3.0F, Lists.<String>newArrayList(context.getResources().getStringArray(R.array.months_abbr))));
                yearPickerDialog.positiveActionWithValueSelected(new BirthDateSelectionFunction(this, callback));
                break;
        }

        // Whichever builder the switch set is finished the same way: a non-empty title, positive
        // text or negative text from data replaces the resource default.
        if (dateDialogPicker != null) {
            title = data.getTitle() == null || data.getTitle().equals("") == false ? data.getTitle() : title;
            String cancelAction = this.context.getString(R.string.common_cancel);
            String positiveAction = this.context.getString(R.string.common_ok);
            positiveAction = data.getPositiveText().equals("") == false ? data.getPositiveText() : positiveAction;
            cancelAction = data.getNegativeText().equals("") == false ? data.getNegativeText() : cancelAction;

            dateDialogPicker.title(title).positiveButton(positiveAction).negativeText(cancelAction)
                    .animate(true)
                    .build();
        } else if (yearPickerDialog != null) {
            title = data.getTitle() == null || data.getTitle().equals("") == false ? data.getTitle() : title;
            String cancelAction = this.context.getString(R.string.common_cancel);
            String positiveAction = this.context.getString(R.string.common_ok);
            positiveAction = data.getPositiveText().equals("") == false ? data.getPositiveText() : positiveAction;
            cancelAction = data.getNegativeText().equals("") == false ? data.getNegativeText() : cancelAction;

            yearPickerDialog.title(title).positiveButton(positiveAction).negativeText(cancelAction)
                    .animate(true)
                    .build();
        }
    }
}
