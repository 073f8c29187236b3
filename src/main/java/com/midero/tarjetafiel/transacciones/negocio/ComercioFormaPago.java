/*
 * Holds one commerce's payment-method setup: cheque options, an active flag, a deposit account
 * code, a CBU, a funds account number, and links to the bank, account type, company and payment
 * method. It implements Negocio, whose getId returns the id and whose getLabel returns the active
 * flag. Identity rests only on the id. equals and hashCode ignore every other field, so two setups
 * with equal ids count as the same in sets and maps whatever their other data.
 */
package com.midero.tarjetafiel.transacciones.negocio;

import com.midero.tarjetafiel.commons.interfaces.Negocio;
import com.midero.tarjetafiel.general.negocio.Banco;
import com.midero.tarjetafiel.general.negocio.Empresa;
import com.midero.tarjetafiel.general.negocio.FormaPago;
import com.midero.tarjetafiel.general.negocio.TipoCuentaBanco;

public class ComercioFormaPago implements Negocio {

    /**
     * Starts null, so an instance made by the default constructor has no identity until
     * setIdComercioFormapago is called; see equals.
     */
    private Long idComercioFormapago = null;
	private CodComercio codComercio;
	private String esChequeCruzado;
	private String ordenCheque;
	private String activo;
	private String codCuentaDeposito;
	private String cbu;
	private Long nroCuentaFondos;

	private TipoCuentaBanco tipoCuentaBanco;
	private Banco banco;
	private String chequeNoAlaOrden;
	private Empresa empresa;
	private FormaPago formaPago;

	/**
	 * Constructor default.
	 */
	public ComercioFormaPago() {
	}

	/**
	 * Constructor de copia.
	 * 
	 * @param comercioFormaPago
	 */
	public ComercioFormaPago(ComercioFormaPago comercioFormaPago) {
		// Only the id is rewrapped in a new Long. Every other field below copies the reference, so
		// the copy shares its CodComercio, Banco, Empresa and other linked objects with the
		// source, and changes made to those objects show in both. A null argument throws
		// NullPointerException here.
		if (comercioFormaPago.getId() != null){
			this.idComercioFormapago = new Long(comercioFormaPago.getId().longValue());
		}
		this.codComercio = comercioFormaPago.getCodComercio();
		this.esChequeCruzado = comercioFormaPago.getEsChequeCruzado();
		this.ordenCheque = comercioFormaPago.getOrdenCheque();
		this.activo = comercioFormaPago.getActivo();
		this.codCuentaDeposito = comercioFormaPago.getCodCuentaDeposito();
		this.cbu = comercioFormaPago.getCbu();
		this.nroCuentaFondos = comercioFormaPago.getNroCuentaFondos();

		this.tipoCuentaBanco = comercioFormaPago.getTipoCuentaBanco();
		this.banco = comercioFormaPago.getBanco();
		this.chequeNoAlaOrden = comercioFormaPago.getChequeNoAlaOrden();
		this.empresa = comercioFormaPago.getEmpresa();
		this.formaPago = comercioFormaPago.getFormaPago();
	}

	/**
	 * Sets only the id and leaves all other fields null, for references that need identity alone.
	 */
	public ComercioFormaPago(Long id) {
		this.idComercioFormapago = id;
	}

    /* (non-Javadoc)
     * @see com.midero.tarjetafiel.commons.interfaces.Negocio#getId()
     */
    public Long getId() {
        return idComercioFormapago;
    }
    
	public Long getIdComercioFormapago() {
		return idComercioFormapago;
	}

	public void setIdComercioFormapago(Long idComercioFormapago) {
		this.idComercioFormapago = idComercioFormapago;
	}

    /**
     * The label is the active flag rather than a descriptive text, so anything that displays
     * getLabel shows that flag's value.
     */
    public String getLabel() {
        return this.activo;
    }

	public String getActivo() {
		return activo;
	}

	public void setActivo(String activo) {
		this.activo = activo;
	}

	public CodComercio getCodComercio() {
		return codComercio;
	}

	public void setCodComercio(CodComercio codComercio) {
		this.codComercio = codComercio;
	}

	public boolean equals(Object obj) {
		boolean result = false;
		if (obj instanceof ComercioFormaPago) {
			ComercioFormaPago aux = (ComercioFormaPago) obj;
			// The check reads the other object's getId first, so a null id there fails at once,
			// and a null id here cannot equal a non-null one. Instances without ids are therefore
			// never equal, not even to themselves.
			if (aux.getId() != null && aux.getId().equals(this.idComercioFormapago)) {
				result = true;
			}
		}
		return result;
	}

	public int hashCode() {
		// Null ids hash to 0 and others use the Long's hash, so ids that compare equal always give
		// the same hash.
		return (idComercioFormapago == null) ? 0 : idComercioFormapago.hashCode();
	}

	public Banco getBanco() {
		return banco;
	}

	public void setBanco(Banco banco) {
		this.banco = banco;
	}

	public String getCbu() {
		return cbu;
	}

	public void setCbu(String cbu) {
		this.cbu = cbu;
	}

	public String getCodCuentaDeposito() {
		return codCuentaDeposito;
	}

	public void setCodCuentaDeposito(String codCuentaDeposito) {
		this.codCuentaDeposito = codCuentaDeposito;
	}

	public String getEsChequeCruzado() {
		return esChequeCruzado;
	}

	public void setEsChequeCruzado(String esChequeCruzado) {
		this.esChequeCruzado = esChequeCruzado;
	}

	public String getOrdenCheque() {
		return ordenCheque;
	}

	public void setOrdenCheque(String ordenCheque) {
		this.ordenCheque = ordenCheque;
	}

	public TipoCuentaBanco getTipoCuentaBanco() {
		return tipoCuentaBanco;
	}

	public void setTipoCuentaBanco(TipoCuentaBanco tipoCuentaBanco) {
		this.tipoCuentaBanco = tipoCuentaBanco;
	}

	public Long getNroCuentaFondos() {
		return nroCuentaFondos;
	}

	public void setNroCuentaFondos(Long nroCuentaFondos) {
		this.nroCuentaFondos = nroCuentaFondos;
	}

	public String getChequeNoAlaOrden() {
		return chequeNoAlaOrden;
	}

	public void setChequeNoAlaOrden(String chequeNoAlaOrden) {
		this.chequeNoAlaOrden = chequeNoAlaOrden;
	}

	public Empresa getEmpresa() {
		return empresa;
	}

	public void setEmpresa(Empresa empresa) {
		this.empresa = empresa;
	}

	public FormaPago getFormaPago() {
		return formaPago;
	}

	public void setFormaPago(FormaPago formaPago) {
		this.formaPago = formaPago;
	}
	
	
}
