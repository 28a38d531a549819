package io.arabic.dictionary.ui.dialog;

import android.os.Bundle;

public final class CollectionEditDialogStarter {
    private final static String COLLECTION_ID_KEY = "io.arabic.dictionary.ui.dialog.collectionIdStarterKey";


    /**
     * Gives the dialog an empty Bundle when it has no arguments; the collection id is set only when
     * its key is present, otherwise it is left unchanged.
     */
    public static void fill(final CollectionEditDialog target) {
        if (target.getArguments() == null) {
            target.setArguments(new Bundle());
        }
        final Bundle arguments = target.getArguments();

        if (arguments != null && arguments.containsKey(COLLECTION_ID_KEY)) {
            target.setCollectionId(arguments.getLong(COLLECTION_ID_KEY));
        }
    }

    /**
     * Creates new instance with values of required fields set.
     */
    public static CollectionEditDialog newInstance(final long collectionId) {
        final CollectionEditDialog fragment = new CollectionEditDialog();
        final Bundle arguments = new Bundle();
        arguments.putLong(COLLECTION_ID_KEY, collectionId);
        fragment.setArguments(arguments);
        return fragment;
    }

    public static void save(final CollectionEditDialog target) {
        final Bundle arguments = new Bundle();
        arguments.putLong(COLLECTION_ID_KEY, target.getCollectionId());
        // Unlike fill, no null check on the arguments here; putAll overwrites only the id key and
        // leaves other keys as they were.
        target.getArguments().putAll(arguments);
    }
}
