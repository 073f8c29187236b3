package com.midero.tarjetafiel.operador.negocio;

/**
 * A system user (operator). The code is its id.
 */
public class Operador {

	private Long codigo;
	private String apellido;
	private String nombre;
	private String username;
	private String estado;
	private String permiteGrabar;

	public Operador() {
	}

	public Operador(Long codigo) {
		this.codigo = codigo;
	}

	public Long getId() {
		return codigo;
	}

	public Long getCodigo() {
		return codigo;
	}

	public void setCodigo(Long codigo) {
		this.codigo = codigo;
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

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	/** 'A' = active (the SQL lists only those). */
	public String getEstado() {
		return estado;
	}

	public void setEstado(String estado) {
		this.estado = estado;
	}

	/** "S" when the operator may record client controls. */
	public String getPermiteGrabar() {
		return permiteGrabar;
	}

	public void setPermiteGrabar(String permiteGrabar) {
		this.permiteGrabar = permiteGrabar;
	}
}
