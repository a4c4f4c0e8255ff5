package com.draderen.shell.promo.entities;

//Clase POJO Para mantener la informacion en Memoria..
public class Promocion {

	/**
	 * Public fields with no accessors; every value, including FechaInicio, stays a raw string and
	 * may be null.
	 */
	public String Descripcion;
	public String ImagenCompleta1;
	public String ImagenFullScreen;
	public String IdPromocion;
	public String FechaInicio;
	public String Titulo;
}
