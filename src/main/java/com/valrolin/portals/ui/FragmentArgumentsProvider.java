/*
 * Supplies a fragment's arguments Bundle on demand as a Kotlin no-argument function, and throws
 * rather than returning null.
 */
package com.valrolin.portals.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

public final class FragmentArgumentsProvider implements Function0<Bundle> {
    public final Fragment fragment;

    public FragmentArgumentsProvider(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Bundle invoke() {
        Bundle arguments = fragment.getArguments();
        // Callers such as navigation argument lazies need a real Bundle, so a fragment created
        // without arguments fails here.
        if (arguments == null) {
            throw new IllegalStateException("Fragment " + fragment + " has null arguments");
        }
        return arguments;
    }
}
