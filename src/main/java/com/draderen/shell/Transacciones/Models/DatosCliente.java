/*
 * Same shape as CodigoCliente, but carrying a list of Transaccion records alongside the errorcode
 * and errordescription strings and an int delta. Fields are public and also have getters and
 * setters; setTransacciones stores the caller's list reference, so later changes to that list show
 * here.
 */
package com.draderen.shell.Transacciones.Models;

import java.util.List;

public class DatosCliente {

	public String errorcode;
	public String errordescription;
	public int delta;
	public List<Transaccion> transacciones;
	
	public DatosCliente() {
	}

	public int getDelta() {
		return delta;
	}

	public String getErrorcode() {
		return errorcode;
	}

	public String getErrordescription() {
		return errordescription;
	}

	public List<Transaccion> getTransacciones() {
		return transacciones;
	}

	public void setDelta(int delta) {
		this.delta = delta;
	}

	public void setErrorcode(String errorcode) {
		this.errorcode = errorcode;
	}

	public void setErrordescription(String errordescription) {
		this.errordescription = errordescription;
	}

	public void setTransacciones(List<Transaccion> transacciones) {
		this.transacciones = transacciones;
	}
	
	
}
