/*
 * A LiveData that holds a BaseObservable and notifies its observers again whenever a property of
 * the held value changes, by registering a shared callback on each non-null value passed to
 * setValue.
 */
package com.bratanor.hyperinutils;

import androidx.databinding.BaseObservable;
import androidx.databinding.Observable;
import androidx.lifecycle.MutableLiveData;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PropertyAwareMutableLiveData<T extends BaseObservable> extends MutableLiveData<T> {

    @NotNull
    public final Observable.OnPropertyChangedCallback propertyCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(@Nullable Observable v, int id) {
            // Setting the current value again makes LiveData dispatch it to observers; because
            // setValue must run on the main thread, property changes must also be fired on it.
            PropertyAwareMutableLiveData.this.setValue(PropertyAwareMutableLiveData.this.getValue());
        }
    };

    public PropertyAwareMutableLiveData() {
    }

    @Override
    public void setValue(@Nullable T value) {
        super.setValue(value);
        // A null value is stored and dispatched but has nothing to subscribe to.
        if (value != null) {
            value.addOnPropertyChangedCallback(this.propertyCallback);
        }
    }
}
