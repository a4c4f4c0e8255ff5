/*
 * Subclassing TypeToken keeps List<ShellService> in the generic superclass, so Gson deserializes
 * ShellService elements.
 */
package com.draderen.shell.promo;

import com.google.gson.reflect.TypeToken;
import com.draderen.shell.promo.entities.ShellService;

import java.util.List;

class ServicesTypeToken extends TypeToken<List<ShellService>>{
		 
	final PromosServicios owner;
	ServicesTypeToken(PromosServicios owner) {
			this.owner=owner;
	}
 
}
