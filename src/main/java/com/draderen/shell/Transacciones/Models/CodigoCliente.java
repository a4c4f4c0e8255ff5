/*
 * Data holder for a response made of errorcode and errordescription strings, an int delta and a
 * list of Tarjeta records. Every field is public and also has a getter and setter, and setTarjetas
 * keeps the reference to the list it is given.
 */
package com.draderen.shell.Transacciones.Models;

import java.util.List;

public class CodigoCliente {

	public String errorcode;
	public String errordescription;
	public int delta;
	public List<Tarjeta> tarjetas;
	
	public CodigoCliente() {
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

	public List<Tarjeta> getTarjetas() {
		return tarjetas;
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

	public void setTarjetas(List<Tarjeta> tarjetas) {
		this.tarjetas = tarjetas;
	}
	
	
}
