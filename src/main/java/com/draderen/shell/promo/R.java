package com.draderen.shell.promo;

public final class R {
}
