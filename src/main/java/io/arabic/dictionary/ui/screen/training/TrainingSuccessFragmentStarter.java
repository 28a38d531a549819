/*
 * Stores a training result's total and correct counts in a TrainingSuccessFragment's arguments
 * Bundle and copies them between that Bundle and the fragment's fields. newInstance writes both
 * ints, and fill reads whichever keys are present back through the setters. save writes the
 * current getter values over the Bundle, so a later fill restores them.
 */
package io.arabic.dictionary.ui.screen.training;

import android.os.Bundle;

public final class TrainingSuccessFragmentStarter {

    private final static String TOTAL_KEY = "io.arabic.dictionary.ui.screen.training.totalStarterKey";
    private final static String CORRECT_KEY = "io.arabic.dictionary.ui.screen.training.correctStarterKey";

    public static TrainingSuccessFragment newInstance(int totalCount, int correctCount) {
        TrainingSuccessFragment fragment = new TrainingSuccessFragment();
        Bundle args = new Bundle();
        args.putInt(TOTAL_KEY, totalCount);
        args.putInt(CORRECT_KEY, correctCount);
        fragment.setArguments(args);
        return fragment;
    }

    public static void save(final TrainingSuccessFragment target) {
        Bundle state = new Bundle();
        state.putInt(TOTAL_KEY, target.getTotalCount());
        state.putInt(CORRECT_KEY, target.getCorrectCount());
        // Needs arguments already set, as newInstance or fill leave them; putAll replaces both
        // keys in place.
        target.getArguments().putAll(state);
    }

    public static void fill(final TrainingSuccessFragment target) {
        if (target.getArguments() == null) {
            target.setArguments(new Bundle());
        }
        Bundle state = target.getArguments();
        // A missing key leaves that count at the fragment's existing value, and the same holds for
        // the correct count below.
        if (state != null && state.containsKey(TOTAL_KEY)) {
            target.setTotalCount(state.getInt(TOTAL_KEY));
        }
        if (state != null && state.containsKey(CORRECT_KEY)) {
            target.setCorrectCount(state.getInt(CORRECT_KEY));
        }
    }
}
