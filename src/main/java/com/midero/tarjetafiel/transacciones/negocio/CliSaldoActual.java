package com.midero.tarjetafiel.transacciones.negocio;

import com.midero.tarjetafiel.commons.interfaces.Negocio;
import com.midero.tarjetafiel.evaluacion.negocio.IndividuoEvaluacion;

import java.math.BigDecimal;

/**
 * Saldo actual del cliente, almacenado en la tabla T_CLI_SDO_ACTUAL
 *
 */
public class CliSaldoActual implements Negocio {
	
	/**
	 * Unlike the sibling classes, cliente and marca have no defaults, so both are null after
	 * either constructor until they are set.
	 */
	private Long cliente;
	/**
	 * marca is an Integer here, while CliMarca and CliPlastico hold it as a Long.
	 */
	private Integer marca;
	private BigDecimal saldoMensual=new BigDecimal(0);
	private BigDecimal saldoMinimo=new BigDecimal(0);

	
    public static final String CLI_SALDO_ACTUAL = "T_CLI_SDO_ACTUAL";
    public static final String CLIENTE = "C_CLIENTE";
    public static final String MARCA = "C_MARCA";
    public static final String SALDO_MINIMO = "C_SALDO_MN";
    public static final String SALDO_MENSUAL = "C_SALDO_ME";
	
	public CliSaldoActual() {
		super();
	}

	/**
	 * Constructora de Clase. Los saldos se inician en 0.
	 * @param ie IndividuoEvaluacion (no utilizado).
	 */
	
	public CliSaldoActual(IndividuoEvaluacion ie) {
		// ie is not read. The two balances are reset to 0, the same as their declared defaults.
		this.marca=new Integer(1);
		this.saldoMensual=new BigDecimal(0);
		this.saldoMinimo=new BigDecimal(0);
	}

	/**
	 * @return Returns the cliente.
	 */
	
	public Long getCliente() {
		return cliente;
	}
	
	/**
	 * @param cliente The cliente to set.
	 */
	
	public void setCliente(Long cliente) {
		this.cliente = cliente;
	}
	
	/**
	 * Obtiene el Objeto como identity.
	 * @return Long codigo del cliente.
	 */
	
	public java.lang.Long getId() {
		return cliente;
	}
	
	/**
	 * Obtiene una etiqueta legible del objeto.
	 * @return String texto fijo. 
	 */
	
	public java.lang.String getLabel() {
		return "Implementar propiedad getLabel";
	}


	/**
	 * @return Returns the marca.
	 */
	
	public Integer getMarca() {
		return marca;
	}
	
	/**
	 * @param marca The marca to set.
	 */
	
	public void setMarca(Integer marca) {
		this.marca = marca;
	}
	
	/**
	 * @return Returns the saldoMensual.
	 */
	
	public BigDecimal getSaldoMensual() {
		return saldoMensual;
	}
	
	/**
	 * @param saldoMensual The saldoMensual to set.
	 */
	
	public void setSaldoMensual(BigDecimal saldoMensual) {
		this.saldoMensual = saldoMensual;
	}
	
	/**
	 * @return Returns the saldoMinimo.
	 */
	
	public BigDecimal getSaldoMinimo() {
		return saldoMinimo;
	}
	
	/**
	 * @param saldoMinimo The saldoMinimo to set.
	 */
	
	public void setSaldoMinimo(BigDecimal saldoMinimo) {
		this.saldoMinimo = saldoMinimo;
	}
	
	/**
	 * Comaracion segun igualdad de clave pirmaria entre Objetos del mismo tipo. 
	 */
	
	public boolean equals(Object obj) {
		boolean result = false;
		if (obj instanceof CliSaldoActual) {
			CliSaldoActual aux = (CliSaldoActual) obj;
			// Equality uses only the client code; marca and the balances are not compared.
			if (aux.getId() != null && aux.getId().equals(this.cliente)) {
				result = true;
			}
		}
		return result;
	}
}
