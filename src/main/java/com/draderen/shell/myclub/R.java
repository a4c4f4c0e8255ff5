package com.draderen.shell.myclub;

public final class R {
}
