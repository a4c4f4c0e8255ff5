/*
 * Data holder for one record of the list kept in DatosCliente: eight String fields plus unidades
 * as a float and puntos as an int. Every field is public and also has a getter and setter, so
 * callers may use either. Nothing validates or converts the values, and fecha and hora stay plain
 * strings.
 */
package com.draderen.shell.Transacciones.Models;

public class Transaccion {

	public String cltarjeta;
	public String articulo;
	public String fecha;
	public String hora;
	public String cventa;
	public String estacion;
	public String codarticulo;
	public float unidades;
	public int puntos;
	public String toperacion;
	
	public Transaccion() {
	}

	public String getArticulo() {
		return articulo;
	}

	public String getCltarjeta() {
		return cltarjeta;
	}

	public String getCodarticulo() {
		return codarticulo;
	}

	public String getCventa() {
		return cventa;
	}

	public String getEstacion() {
		return estacion;
	}

	public String getFecha() {
		return fecha;
	}

	public String getHora() {
		return hora;
	}

	public int getPuntos() {
		return puntos;
	}

	public String getToperacion() {
		return toperacion;
	}

	public float getUnidades() {
		return unidades;
	}

	public void setArticulo(String articulo) {
		this.articulo = articulo;
	}

	public void setCltarjeta(String cltarjeta) {
		this.cltarjeta = cltarjeta;
	}

	public void setCodarticulo(String codarticulo) {
		this.codarticulo = codarticulo;
	}

	public void setCventa(String cventa) {
		this.cventa = cventa;
	}

	public void setEstacion(String estacion) {
		this.estacion = estacion;
	}

	public void setFecha(String fecha) {
		this.fecha = fecha;
	}

	public void setHora(String hora) {
		this.hora = hora;
	}

	public void setPuntos(int puntos) {
		this.puntos = puntos;
	}

	public void setToperacion(String toperacion) {
		this.toperacion = toperacion;
	}

	/**
	 * Takes an int even though the field and getter use float, so values set through here are
	 * whole numbers; a fractional amount can only be stored by writing the public field directly.
	 */
	public void setUnidades(int unidades) {
		this.unidades = unidades;
	}
	
}
