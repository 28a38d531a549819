/*
 * Stores the collection id in a RepeatFragment's arguments Bundle and moves it between that Bundle
 * and the fragment. newInstance writes the id, fill reads it back through setCollectionId, and
 * save writes the current id so a later fill restores it.
 */
package io.arabic.dictionary.ui.screen.training.repeat;

import android.os.Bundle;

public final class CollectionRepeatFragmentStarter {

    private final static String COLLECTION_ID_KEY = "io.arabic.dictionary.ui.screen.training.repeat.collectionIdStarterKey";

    public static RepeatFragment newInstance(long collectionId) {
        RepeatFragment fragment = new RepeatFragment();
        Bundle args = new Bundle();
        args.putLong(COLLECTION_ID_KEY, collectionId);
        fragment.setArguments(args);
        return fragment;
    }

    public static void save(final RepeatFragment target) {
        Bundle state = new Bundle();
        state.putLong(COLLECTION_ID_KEY, target.getCollectionId());
        // Requires non-null arguments, as newInstance or fill leave them.
        target.getArguments().putAll(state);
    }

    public static void fill(final RepeatFragment target) {
        if (target.getArguments() == null) {
            target.setArguments(new Bundle());
        }
        Bundle state = target.getArguments();
        // Without the key the collection id keeps its existing value.
        if (state != null && state.containsKey(COLLECTION_ID_KEY)) {
            target.setCollectionId(state.getLong(COLLECTION_ID_KEY));
        }
    }
}
