/*
 * Flat bean holding every field of a web application as a String, including dates, counts and
 * amounts, so no parsing or validation happens here and callers must convert values themselves.
 * Each getter returns exactly what the matching setter stored, and every field starts null until
 * set.
 */
package com.midero.tarjetafiel.transacciones.negocio;

/** Card application received through the web. */
public class SolicitudWeb {

	private String idSolicitud;
	private String nroSolicitud;
	/**
	 * The dates are text, so their format is whatever the caller stored; sorting them as Strings
	 * only matches date order if every value uses the same zero-padded, year-first layout.
	 */
	private String fecha;
	private String canal;
	private String dni;
	private String cuil;
	private String apellido;
	private String nombre;
	private String sexo;
	private String fechaNacimiento;
	private String estadoCivil;
	/**
	 * hijos is a String, so a count such as 2 arrives as "2" and must be parsed before any
	 * arithmetic.
	 */
	private String hijos;
	private String email;
	private String telefono;
	private String direccion;
	private String actividad;
	private String cliente;
	/**
	 * aceptada, repetida and mora hold flags as free text; nothing here limits them to a fixed set
	 * of values, so callers must agree on the exact strings they compare.
	 */
	private String aceptada;
	private String repetida;
	/**
	 * The underscore names carry through to the accessors (getRepetida_dni, getCant_afec_bcra), so
	 * anything that maps bean properties by name sees those exact names.
	 */
	private String repetida_dni;
	private String mora;
	/**
	 * The counts, situations and amounts are Strings, so comparing them with String.compareTo is
	 * lexicographic: "10" sorts before "9". Convert them to numbers before comparing or adding.
	 */
	private String cant_afec_bcra;
	private String max_situacion_bcra;
	private String monto_bcra;
	private String vencimiento;
	private String observaciones;

	public String getIdSolicitud() {
		return idSolicitud;
	}

	public void setIdSolicitud(String idSolicitud) {
		this.idSolicitud = idSolicitud;
	}

	public String getNroSolicitud() {
		return nroSolicitud;
	}

	public void setNroSolicitud(String nroSolicitud) {
		this.nroSolicitud = nroSolicitud;
	}

	public String getFecha() {
		return fecha;
	}

	public void setFecha(String fecha) {
		this.fecha = fecha;
	}

	public String getCanal() {
		return canal;
	}

	public void setCanal(String canal) {
		this.canal = canal;
	}

	public String getDni() {
		return dni;
	}

	public void setDni(String dni) {
		this.dni = dni;
	}

	public String getCuil() {
		return cuil;
	}

	public void setCuil(String cuil) {
		this.cuil = cuil;
	}

	public String getApellido() {
		return apellido;
	}

	public void setApellido(String apellido) {
		this.apellido = apellido;
	}

	public String getNombre() {
		return nombre;
	}

	public void setNombre(String nombre) {
		this.nombre = nombre;
	}

	public String getSexo() {
		return sexo;
	}

	public void setSexo(String sexo) {
		this.sexo = sexo;
	}

	public String getFechaNacimiento() {
		return fechaNacimiento;
	}

	public void setFechaNacimiento(String fechaNacimiento) {
		this.fechaNacimiento = fechaNacimiento;
	}

	public String getEstadoCivil() {
		return estadoCivil;
	}

	public void setEstadoCivil(String estadoCivil) {
		this.estadoCivil = estadoCivil;
	}

	public String getHijos() {
		return hijos;
	}

	public void setHijos(String hijos) {
		this.hijos = hijos;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getTelefono() {
		return telefono;
	}

	public void setTelefono(String telefono) {
		this.telefono = telefono;
	}

	public String getDireccion() {
		return direccion;
	}

	public void setDireccion(String direccion) {
		this.direccion = direccion;
	}

	public String getActividad() {
		return actividad;
	}

	public void setActividad(String actividad) {
		this.actividad = actividad;
	}

	public String getCliente() {
		return cliente;
	}

	public void setCliente(String cliente) {
		this.cliente = cliente;
	}

	public String getAceptada() {
		return aceptada;
	}

	public void setAceptada(String aceptada) {
		this.aceptada = aceptada;
	}

	public String getRepetida() {
		return repetida;
	}

	public void setRepetida(String repetida) {
		this.repetida = repetida;
	}

	public String getRepetida_dni() {
		return repetida_dni;
	}

	public void setRepetida_dni(String repetida_dni) {
		this.repetida_dni = repetida_dni;
	}

	public String getMora() {
		return mora;
	}

	public void setMora(String mora) {
		this.mora = mora;
	}

	public String getCant_afec_bcra() {
		return cant_afec_bcra;
	}

	public void setCant_afec_bcra(String cant_afec_bcra) {
		this.cant_afec_bcra = cant_afec_bcra;
	}

	public String getMax_situacion_bcra() {
		return max_situacion_bcra;
	}

	public void setMax_situacion_bcra(String max_situacion_bcra) {
		this.max_situacion_bcra = max_situacion_bcra;
	}

	public String getMonto_bcra() {
		return monto_bcra;
	}

	public void setMonto_bcra(String monto_bcra) {
		this.monto_bcra = monto_bcra;
	}

	public String getVencimiento() {
		return vencimiento;
	}

	public void setVencimiento(String vencimiento) {
		this.vencimiento = vencimiento;
	}

	public String getObservaciones() {
		return observaciones;
	}

	public void setObservaciones(String observaciones) {
		this.observaciones = observaciones;
	}
}
