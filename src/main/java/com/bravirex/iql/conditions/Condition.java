/*
 * Tests one field of a JSON object against a value, using numeric action codes: 15 equals, 31
 * not-equals, 22, 23, 28 and 27 for >, >=, < and <=, 41 starts-with, 14 ends-with, 9 and 10
 * contains, and 35 regex find. exec finds the field and hands a scalar, or each primitive of an
 * array, to compare. compare first checks that the JSON type agrees with valueType (42 string, 33
 * number, 7 boolean).
 */
package com.bravirex.iql.conditions;

import org.antlr.runtime.tree.Tree;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.regex.Pattern;

public class Condition implements ICondition
{

    public String fieldName;
    public int action;
    public String value;

    /**
     * Read only when the field is missing: then a not-equals test matches unless this is true.
     */
    public boolean exists = false;
    public int valueType;

    public int regexFlags = 0;

    public Condition()
    {
        
    }

    public Condition(String fieldname, int action, String value, int valueType)
    {
        this.fieldName = fieldname.replace("\"", "");
        this.action = action;
        // Strips one leading quote, one trailing quote and each backslash not followed by another,
        // so the quoted text a\"b becomes a"b and a doubled backslash becomes one.
        this.value = value.replaceAll("^\"|\\\\(?!\\\\)|\"$", "");
        this.valueType = valueType;
    }
    
    public boolean compare(JsonPrimitive couple)
    {
        // on a type mismatch only the negated action matches
        if ((couple.isString() && valueType != 42) ||
            (couple.isNumber() && valueType != 33) ||
            (couple.isBoolean()&& valueType != 7)) {
            
            if (action == 31) return true;
            else return false;
        }

        // Unknown action codes, and values that are not valid numbers for 22, 23, 28 and 27, leave
        // the result false.
        boolean result = false;
        try 
        {
            switch (action)
            {
                case 15: result = couple.getAsString().equals(value); break;
                case 31: result = !couple.getAsString().equals(value); break;
                case 22: result = couple.getAsDouble() > Double.valueOf(value); break;
                case 23: result = couple.getAsDouble() >= Double.valueOf(value); break;
                case 28: result = couple.getAsDouble() < Double.valueOf(value); break;
                case 27: result = couple.getAsDouble() <= Double.valueOf(value); break;
                case 41: result = couple.getAsString().startsWith(value); break;
                case 14: result = couple.getAsString().endsWith(value); break;
                case 9:
                case 10: result = couple.getAsString().contains(value); break;
                case 35: 
                {
                    Pattern p;
                    if (regexFlags != 0) {
                        p = Pattern.compile(value, regexFlags);
                    }
                    else {
                        p = Pattern.compile(value);
                    }
                    // find matches anywhere in the text; the pattern is compiled again on every
                    // call.
                    result = p.matcher(couple.getAsString()).find();
                    break;
                }
            }
        } catch (NumberFormatException e) {
            
        }
        
        return result;
    }

    @Override
    public boolean exec(JsonObject node)
    {
        boolean result = false;

        if (!node.has(fieldName))
        {
            if (31 == action && !exists) return true;
            return result;
        }

        try {
            JsonArray array = node.getAsJsonArray(fieldName);
            if (array == null) {
                return result;
            }

            // a negated action on an array matches when no element equals the value
            boolean inverse = false;
            // For not-equals on an array, the action is switched to equality for the loop and
            // restored after. So an array of a and b tested against a finds a match, and the
            // result flips to false.
            if (action == 31) {
                inverse = true;
                action = 15;
            }
            
            for (JsonElement element: array) {
                // Null and nested elements are skipped and count as neither match nor mismatch.
                if (!element.isJsonPrimitive()) continue;
                if (compare(element.getAsJsonPrimitive())) {
                    result = true;
                    break;
                }
            }
            if (inverse) {
                action = 31;
                result = !result;
            }
        }catch(ClassCastException e) {
            // getAsJsonArray throws ClassCastException for a non-array field, which lands here so
            // a scalar is compared directly; a JSON null fails.
            JsonElement field = node.get(fieldName);
            if (field != null && field.isJsonPrimitive() && compare(field.getAsJsonPrimitive())) result = true;
        }

        return result;
    }

    public void setAction(int action)
    {
        this.action = action;
    }

    public void setExist(boolean exist)
    {
        this.exists = exist;
    }

    public void setFieldName(String split)
    {
        this.fieldName = split.replace("\"", "");
    }

    public void setValue(Tree child)
    {
        this.value = child.toString().replaceAll("^\"|\\\\(?!\\\\)|\"$", "");
    }

    public void setValueType(int type)
    {
        this.valueType = type;
    }

    public void setRegexFlags(int flags)
    {
        this.regexFlags = flags;
    }
}
