/*
 * Builds a lookup table, filled once when the class initializes, that turns an ExtraType
 * constant's ordinal into a small positive number, so callers can index the public array with
 * value.ordinal().
 */
package io.arabic.dictionary.utils.extensions;

public final class PreferenceTypeOrdinalMap {
    // Maps PreferenceType ordinals to switch case indices.
    public static final int[] $SwitchMap$io$arabic$dictionary$utils$extensions$PreferenceType = new int[ExtraType.values().length];

    static {
        // The array is sized from ExtraType.values(), so any constant not assigned below keeps the
        // int default of 0; INT reads as 1 and PARCELABLE as 8.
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
