/*
 * Declares the abstract binding for the marketing permissions screen, which holds final references
 * to the layout's views and the current MarketingPermissionsViewModel in mViewmodel. The views are
 * handed in once through the constructor. The static inflate overloads build the view tree from
 * R.layout.marketing_permissions_activity and return its binding. The bind overloads attach a
 * binding to a view tree that already exists. Each non-deprecated overload forwards to its
 * deprecated twin, supplying DataBindingUtil.getDefaultComponent(). Storing a model and scheduling
 * a refresh is left to the subclass through the abstract setViewmodel, while getViewmodel only
 * reads the shared field.
 */
package com.bratanor.citycon.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bratanor.citycon.community.R;
import com.bratanor.citycon.community.viewmodels.MarketingPermissionsViewModel;

public abstract class MarketingPermissionsActivityBinding extends ViewDataBinding {

    /**
     * Shared with the subclass: setViewmodel there writes it and executeBindings and the switch
     * listeners read it, so it stays null until a model is set.
     */
    @Bindable
    public MarketingPermissionsViewModel mViewmodel;
    @NonNull
    public final Button continueBtn;
    @NonNull
    public final TextView description;
    @NonNull
    public final TextView email;
    @NonNull
    public final TextView emailDate;
    @NonNull
    public final View emailSeparator;
    @NonNull
    public final SwitchCompat emailSwitch;
    @NonNull
    public final Barrier horizontalEmail;
    @NonNull
    public final Barrier horizontalSms;
    @NonNull
    public final ConstraintLayout permissionsContainer;
    @NonNull
    public final TextView sms;
    @NonNull
    public final TextView smsDate;
    @NonNull
    public final View smsSeparator;
    @NonNull
    public final SwitchCompat smsSwitch;
    @NonNull
    public final TextView title;
    /**
     * Each view field is assigned exactly once here; _localFieldCount goes to ViewDataBinding and
     * must match the number of observed-value slots the subclass registers.
     */
    public MarketingPermissionsActivityBinding(Object _bindingComponent, View _root,
                                                  int _localFieldCount,
                                                  Button continueBtn,
                                                  TextView description,
                                                  TextView email,
                                                  TextView emailDate,
                                                  View emailSeparator,
                                                  SwitchCompat emailSwitch,
                                                  Barrier horizontalEmail,
                                                  Barrier horizontalSms,
                                                  ConstraintLayout permissionsContainer,
                                                  TextView sms,
                                                  TextView smsDate,
                                                  View smsSeparator,
                                                  SwitchCompat smsSwitch,
                                                  TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.continueBtn = continueBtn;
        this.description = description;
        this.email = email;
        this.emailDate = emailDate;
        this.emailSeparator = emailSeparator;
        this.emailSwitch = emailSwitch;
        this.horizontalEmail = horizontalEmail;
        this.horizontalSms = horizontalSms;
        this.permissionsContainer = permissionsContainer;
        this.sms = sms;
        this.smsDate = smsDate;
        this.smsSeparator = smsSeparator;
        this.smsSwitch = smsSwitch;
        this.title = title;
    }

    @NonNull
    public static MarketingPermissionsActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards with the default component, so the root and attachToRoot rules of
        // LayoutInflater apply unchanged.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MarketingPermissionsActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.marketing_permissions_activity and returns the binding
        // typed by the explicit type argument.
        return ViewDataBinding.<MarketingPermissionsActivityBinding>inflateInternal(inflater, R.layout.marketing_permissions_activity, root, attachToRoot, component);
    }

    @NonNull
    public static MarketingPermissionsActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MarketingPermissionsActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and attachToRoot false, so the returned root is detached and no
        // parent supplies layout parameters during inflation.
        return ViewDataBinding.<MarketingPermissionsActivityBinding>inflateInternal(inflater, R.layout.marketing_permissions_activity, null, false, component);
    }

    public static MarketingPermissionsActivityBinding bind(@NonNull View view) {
        // Used when the layout was inflated elsewhere; view must be the root of a
        // marketing_permissions_activity tree.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MarketingPermissionsActivityBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only if view was inflated from R.layout.marketing_permissions_activity,
        // since the base bind resolves the binding class from that layout id.
        return (MarketingPermissionsActivityBinding)bind(component, view, R.layout.marketing_permissions_activity);
    }

    /**
     * Subclass must store the model in mViewmodel and schedule a rebind; null is accepted and
     * clears every bound value on the next pass.
     */
    public abstract void setViewmodel(@Nullable MarketingPermissionsViewModel viewmodel);

    /**
     * Returns whatever setViewmodel stored last, which may be null before the first call.
     */
    @Nullable
    public MarketingPermissionsViewModel getViewmodel() {
        return mViewmodel;
    }
}
