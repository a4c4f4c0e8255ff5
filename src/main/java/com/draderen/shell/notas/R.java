package com.draderen.shell.notas;

public final class R {
}
