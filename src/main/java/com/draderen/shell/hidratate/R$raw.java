package com.draderen.shell.hidratate;

/**
 * Raw resource IDs with type byte 0x0b: add_sound is 0x7f0b0000, and sound1 is 0x7f0b0015.
 */
public final class R$raw {
    public static final int add_sound;
    public static final int sound1;

    public static final int sound2;

    public static final int sound3;

    public static final int sound4;

    public static final int sound5;

    public static final int sound6;

    static {
    add_sound = 2131427328;

    sound1 = 2131427349;

    sound2 = 2131427350;

    sound3 = 2131427351;

    sound4 = 2131427352;

    sound5 = 2131427353;

    sound6 = 2131427354;
    }
}
