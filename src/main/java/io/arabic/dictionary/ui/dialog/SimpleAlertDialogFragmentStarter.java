/*
 * Carries the title, message and button texts of a SimpleAlertDialogFragment in its arguments
 * Bundle. The newInstance overloads store from two to four of these values, fill copies whichever
 * keys are present into the fragment, and save writes the fragment's current values back so that a
 * later fill sees them. The message travels under CONTENT_KEY but goes through setMessage and
 * getMessage.
 */
package io.arabic.dictionary.ui.dialog;

import android.os.Bundle;

public final class SimpleAlertDialogFragmentStarter {
    private final static String TITLE_KEY = "io.arabic.dictionary.ui.dialog.titleStarterKey";
    private final static String CONTENT_KEY = "io.arabic.dictionary.ui.dialog.contentStarterKey";
    private final static String POSITIVE_TEXT_KEY = "io.arabic.dictionary.ui.dialog.positiveTextStarterKey";
    private final static String NEGATIVE_TEXT_KEY = "io.arabic.dictionary.ui.dialog.negativeTextStarterKey";


    /**
     * Same rules as the other starters: no arguments means a new Bundle, and each setter
     * runs only when its key is present.
     */
    public static void fill(final SimpleAlertDialogFragment target) {
        if (target.getArguments() == null) {
            target.setArguments(new Bundle());
        }
        final Bundle arguments = target.getArguments();

        if (arguments != null && arguments.containsKey(TITLE_KEY)) {
            // The two-argument getString returns the empty default both when the key is missing
            // and when it holds null, so a null title reaches setTitle as an empty string; the
            // button texts below use the one-argument form and can pass null.
            target.setTitle(arguments.getString(TITLE_KEY, ""));
        }

        if (arguments != null && arguments.containsKey(CONTENT_KEY)) {
            target.setMessage(arguments.getString(CONTENT_KEY, ""));
        }

        if (arguments != null && arguments.containsKey(POSITIVE_TEXT_KEY)) {
            target.setPositiveText(arguments.getString(POSITIVE_TEXT_KEY));
        }

        if (arguments != null && arguments.containsKey(NEGATIVE_TEXT_KEY)) {
            target.setNegativeText(arguments.getString(NEGATIVE_TEXT_KEY));
        }
    }

    /**
     * Creates new instance with values of required fields set.
     */
    public static SimpleAlertDialogFragment newInstance(final String title, final String message,
                                                        final String positiveText,
                                                        final String negativeText) {
        final SimpleAlertDialogFragment fragment = new SimpleAlertDialogFragment();
        final Bundle arguments = new Bundle();
        arguments.putString(TITLE_KEY, title);
        // A message passed as null is still stored under CONTENT_KEY; fill then sets it empty.
        arguments.putString(CONTENT_KEY, message);
        arguments.putString(POSITIVE_TEXT_KEY, positiveText);
        arguments.putString(NEGATIVE_TEXT_KEY, negativeText);
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Overwrites the four keys with the fragment's current values and keeps other entries; a null
     * title or message is stored as null, which fill turns back into an empty string. The
     * arguments must already be set.
     */
    public static void save(final SimpleAlertDialogFragment target) {
        final Bundle arguments = new Bundle();
        arguments.putString(TITLE_KEY, target.getTitle());
        arguments.putString(CONTENT_KEY, target.getMessage());
        arguments.putString(POSITIVE_TEXT_KEY, target.getPositiveText());
        arguments.putString(NEGATIVE_TEXT_KEY, target.getNegativeText());
        target.getArguments().putAll(arguments);
    }

    /**
     * Creates new instance with values of required fields set.
     */
    public static SimpleAlertDialogFragment newInstance(final String title, final String message,
                                                        final String positiveText) {
        // With no negative text key stored, fill does not call setNegativeText.
        final SimpleAlertDialogFragment fragment = new SimpleAlertDialogFragment();
        final Bundle arguments = new Bundle();
        arguments.putString(TITLE_KEY, title);
        arguments.putString(CONTENT_KEY, message);
        arguments.putString(POSITIVE_TEXT_KEY, positiveText);
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Creates new instance with values of required fields set.
     */
    public static SimpleAlertDialogFragment newInstance(final String title, final String message) {
        // Only the title and message are stored, so for newInstance("Error", "Try again") fill
        // calls setTitle and setMessage and leaves both button texts as the fragment starts with
        // them.
        final SimpleAlertDialogFragment fragment = new SimpleAlertDialogFragment();
        final Bundle arguments = new Bundle();
        arguments.putString(TITLE_KEY, title);
        arguments.putString(CONTENT_KEY, message);
        fragment.setArguments(arguments);
        return fragment;
    }
}
