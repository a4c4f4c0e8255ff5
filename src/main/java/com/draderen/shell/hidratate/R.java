package com.draderen.shell.hidratate;

public final class R {
}
