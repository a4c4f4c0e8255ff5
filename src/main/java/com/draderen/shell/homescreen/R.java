package com.draderen.shell.homescreen;

/**
 * Clase wrapper para las variables de recursos de la IDE.
 * 
 */
public final class R {
}
