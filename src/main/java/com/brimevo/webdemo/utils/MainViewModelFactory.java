/*
 * Builds view models that take the app id in their constructor. Every NotificationViewModel it
 * makes gets the id given at construction, and any other requested class is refused.
 */
package com.brimevo.webdemo.utils;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.ui.common.NotificationViewModel;

/**
 * Makes the view models that need the app's id.
 */
public class MainViewModelFactory implements ViewModelProvider.Factory {

    public final int appId;

    public MainViewModelFactory(int appId) {
        this.appId = appId;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // isAssignableFrom answers a request for NotificationViewModel, or for any supertype of
        // it, with a NotificationViewModel. A request for a subclass throws.
        if (modelClass.isAssignableFrom(NotificationViewModel.class)) {
            return (T) new NotificationViewModel(appId);
        }
        throw new IllegalArgumentException("Unknown ViewModel class: " + modelClass.getName());
    }
}
