package io.arabic.dictionary.utils.extensions;

/**
 * Same layout and numbering as PreferenceTypeOrdinalMap, so a switch built on either table sees
 * identical case indices.
 */
public final class PreferenceTypeOrdinalMapCopy {
    // Maps PreferenceType ordinals to switch case indices.
    public static final int[] $SwitchMap$io$arabic$dictionary$utils$extensions$PreferenceType = new int[PreferenceType.values().length];

    static {
        // The array is sized from values() and filled by ordinal at class load. A newly added
        // constant gets 0 until it is listed.
        $SwitchMap$io$arabic$dictionary$utils$extensions$PreferenceType[PreferenceType.INT.ordinal()] = 1;
        $SwitchMap$io$arabic$dictionary$utils$extensions$PreferenceType[PreferenceType.LONG.ordinal()] = 2;
        $SwitchMap$io$arabic$dictionary$utils$extensions$PreferenceType[PreferenceType.FLOAT.ordinal()] = 3;
        $SwitchMap$io$arabic$dictionary$utils$extensions$PreferenceType[PreferenceType.STRING.ordinal()] = 4;
        $SwitchMap$io$arabic$dictionary$utils$extensions$PreferenceType[PreferenceType.BOOLEAN.ordinal()] = 5;
        $SwitchMap$io$arabic$dictionary$utils$extensions$PreferenceType[PreferenceType.DOUBLE.ordinal()] = 6;
        $SwitchMap$io$arabic$dictionary$utils$extensions$PreferenceType[PreferenceType.STRING_ARRAY_LIST.ordinal()] = 7;
        $SwitchMap$io$arabic$dictionary$utils$extensions$PreferenceType[PreferenceType.PARCELABLE.ordinal()] = 8;
    }
}
