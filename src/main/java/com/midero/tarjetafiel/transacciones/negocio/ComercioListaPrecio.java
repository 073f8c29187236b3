/*
 * Links a commerce code to a price list, with a load date, a drop date and a posnet code, and
 * keeps the set of transactions tied to that link. Unless they are passed in, the constructors
 * fill the price list, commerce code and transaction set with fresh objects, while the dates and
 * posnet code start null. Equality and hashing use only the id. Static string constants pair a
 * fixed identifier with each field by name.
 */
package com.midero.tarjetafiel.transacciones.negocio;

import com.midero.tarjetafiel.commons.interfaces.Negocio;

import java.sql.Timestamp;
import java.util.HashSet;
import java.util.Set;

public class ComercioListaPrecio implements Negocio {


	private Long idComercioListaprecio;
	private Timestamp fechaCarga;
    private Timestamp fechaBaja;
	private ListaPrecio listaPrecio;
	private CodComercio codComercio;
	private Long codigoPosnet;
	
	/**
	 * Raw Set with no element type, so callers must cast what they take out of it.
	 */
	private Set transaccionSet;

	/**
	 * Assigns the given references as they are, without copying or null checks; fechaBaja and
	 * codigoPosnet are left null and change only through their setters.
	 */
	public ComercioListaPrecio(
		Long idComercioListaprecio,
		Timestamp fechaCarga,
		ListaPrecio listaPrecio,
		CodComercio codCComercio,
		Set transaccionSet) {
		this.idComercioListaprecio = idComercioListaprecio;
		this.fechaCarga = fechaCarga;
		this.listaPrecio = listaPrecio;
		this.codComercio = codCComercio;
		this.transaccionSet = transaccionSet;
	}

	public ComercioListaPrecio() {
		// A fresh ListaPrecio, CodComercio and HashSet keep getListaPrecio, getCodComercio and
		// getTransaccionSet from returning null on a new instance.
		this(null, null, new ListaPrecio(), new CodComercio(), new HashSet());
	}

	public ComercioListaPrecio(Long idComercioListaprecio) {
		this(idComercioListaprecio, null, new ListaPrecio(), new CodComercio(), new HashSet());
	}

	/* (non-Javadoc)
	 * @see com.midero.tarjetafiel.commons.interfaces.Negocio#getId()
	 */
	public Long getId() {
		return idComercioListaprecio;
	}

	public Long getIdComercioListaprecio() {
		return idComercioListaprecio;
	}

	public void setIdComercioListaprecio(Long idComercioListaprecio) {
		this.idComercioListaprecio = idComercioListaprecio;
	}

	public String getLabel() {
		return "Implementar propiedad getLabel";
	}

	public CodComercio getCodComercio() {
		return codComercio;
	}

	public void setCodComercio(CodComercio codCComercio) {
		this.codComercio = codCComercio;
	}

	public Timestamp getFechaCarga() {
		return fechaCarga;
	}

	public void setFechaCarga(Timestamp fechaCarga) {
		this.fechaCarga = fechaCarga;
	}

	public ListaPrecio getListaPrecio() {
		return listaPrecio;
	}

	public void setListaPrecio(ListaPrecio listaPrecio) {
		this.listaPrecio = listaPrecio;
	}

	public Set getTransaccionSet() {
		return transaccionSet;
	}

	public void setTransaccionSet(Set transaccionSet) {
		this.transaccionSet = transaccionSet;
	}

	   /* (non-Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object obj) {
        boolean result = false;
        // A null id on either side never matches.
        if(obj instanceof ComercioListaPrecio){
            ComercioListaPrecio aux = (ComercioListaPrecio)obj;
            // Only ids are compared; dates, price list, commerce code and posnet code play no part
            // in equality.
            if(aux.getId() != null && aux.getId().equals(this.idComercioListaprecio)) result = true;
        }
        return result;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#hashCode()
     */
    public int hashCode() {
        // Returns 0 for a null id and otherwise the Long's hash, so equal ids always share a hash
        // code.
        return idComercioListaprecio == null ? 0 : idComercioListaprecio.hashCode();
    }

	/**
	 * Fixed identifiers whose names match the id, commerce code, price list, load date, drop date
	 * and posnet fields of this class, with COMERCIOS_LISTA_PRECIO naming the group as a whole.
	 */
	public static final String COMERCIOS_LISTA_PRECIO = "T_VIS_TRA_COMERCIOS_LISTA_PREC";
	public static final String ID_COMERCIO_LISTAPRECIO = "C_ID_COMERCIO_LISTAPRECIO";
	public static final String ID_COD_COMERCIO = "C_ID_COD_COMERCIO";
	public static final String ID_LISTAPRECIOS = "C_ID_LISTAPRECIOS";
	public static final String FECHA_CARGA = "C_FECHA_CARGA";
    public static final String FECHA_BAJA = "C_FECHA_BAJA";
    public static final String CODIGO_POSNET = "C_CODIGO_POSNET";

    public Long getCodigoPosnet() {
        return codigoPosnet;
    }

    public void setCodigoPosnet(Long codigoPosnet) {
        this.codigoPosnet = codigoPosnet;
    }

    public Timestamp getFechaBaja() {
        return fechaBaja;
    }

    public void setFechaBaja(Timestamp fechaBaja) {
        this.fechaBaja = fechaBaja;
    }
	
}
