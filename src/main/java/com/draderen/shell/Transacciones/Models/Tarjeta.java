/*
 * Data holder for three String fields, cltarjeta, puntos_cuenta and clcliente, each public with a
 * getter and setter; puntos_cuenta is held as text, so any numeric use must parse it.
 */
package com.draderen.shell.Transacciones.Models;

public class Tarjeta {

	public String cltarjeta;
	public String puntos_cuenta;
	public String clcliente;

	public Tarjeta() {
	}

	public String getClcliente() {
		return clcliente;
	}

	public String getCltarjeta() {
		return cltarjeta;
	}

	public String getPuntos_cuenta() {
		return puntos_cuenta;
	}

	public void setClcliente(String clcliente) {
		this.clcliente = clcliente;
	}

	public void setCltarjeta(String cltarjeta) {
		this.cltarjeta = cltarjeta;
	}

	public void setPuntos_cuenta(String puntos_cuenta) {
		this.puntos_cuenta = puntos_cuenta;
	}
	
	

}
