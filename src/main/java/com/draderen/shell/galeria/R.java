package com.draderen.shell.galeria;

public final class R {
	
}
