/*
 * Abstract Fragment base that fixes how a screen's view is built: onCreateView inflates the layout
 * from getLayoutId and hands the new view to initViews before returning it, so subclasses look up
 * and wire their widgets there. Each lifecycle override calls the parent first and then
 * logLifecycleEvent, which is final so subclasses cannot change it.
 */
package com.pribenia.onlinegames.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public abstract class AdvancedFragment extends Fragment {

    public static final String TAG = "AdvancedFragment";

    public abstract int getLayoutId();

    public abstract void initViews(View view);

    public void runOnUiThreadIfAttached(Runnable runnable) {
        // Both checks cover a fragment that was removed or detached; then the runnable is dropped,
        // not queued.
        if (isAdded() && getActivity() != null) {
            getActivity().runOnUiThread(runnable);
        }
    }

    public void logEventOnUiThread(final String msg) {
        // Same guard as runOnUiThreadIfAttached, checked in two steps.
        if (isAdded()) {
            Activity parentActivity = getActivity();
            if (parentActivity != null) {
                parentActivity.runOnUiThread(() -> {
                });
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        logLifecycleEvent("onCreateView");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        initViews(view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        logLifecycleEvent("onDestroy");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        logLifecycleEvent("onDestroyView");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        logLifecycleEvent("onDetach");
    }

    @Override
    public void onPause() {
        super.onPause();
        logLifecycleEvent("onPause");
    }

    @Override
    public void onResume() {
        super.onResume();
        logLifecycleEvent("onResume");
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        logLifecycleEvent("onViewCreated");
    }

    public final void logLifecycleEvent(String callback) {

    }
}
