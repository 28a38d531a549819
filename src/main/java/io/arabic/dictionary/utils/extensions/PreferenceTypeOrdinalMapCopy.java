/*
 * Holds a second lookup table with the same ExtraType-ordinal-to-number assignments as
 * PreferenceTypeOrdinalMap, filled once by the static initializer on first use of the class.
 */
package io.arabic.dictionary.utils.extensions;

public final class PreferenceTypeOrdinalMapCopy {
    // Maps PreferenceType ordinals to switch case indices.
    public static final int[] $SwitchMap$io$arabic$dictionary$utils$extensions$PreferenceType = new int[ExtraType.values().length];

    static {
        // Reordering the ExtraType constants changes their ordinals but not these numbers, because
        // each slot is located through ordinal() at class initialization.
        $SwitchMap$io$arabic$dictionary$utils$extensions$PreferenceType[ExtraType.INT.ordinal()] = 1;
        $SwitchMap$io$arabic$dictionary$utils$extensions$PreferenceType[ExtraType.LONG.ordinal()] = 2;
        $SwitchMap$io$arabic$dictionary$utils$extensions$PreferenceType[ExtraType.FLOAT.ordinal()] = 3;
        $SwitchMap$io$arabic$dictionary$utils$extensions$PreferenceType[ExtraType.STRING.ordinal()] = 4;
        $SwitchMap$io$arabic$dictionary$utils$extensions$PreferenceType[ExtraType.BOOLEAN.ordinal()] = 5;
        $SwitchMap$io$arabic$dictionary$utils$extensions$PreferenceType[ExtraType.DOUBLE.ordinal()] = 6;
        $SwitchMap$io$arabic$dictionary$utils$extensions$PreferenceType[ExtraType.STRING_ARRAY_LIST.ordinal()] = 7;
        $SwitchMap$io$arabic$dictionary$utils$extensions$PreferenceType[ExtraType.PARCELABLE.ordinal()] = 8;
    }
}
