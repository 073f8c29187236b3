package com.midero.tarjetafiel.general.negocio;

import com.midero.tarjetafiel.commons.interfaces.Negocio;

import java.util.Set;

/**
 * Company entity. getId and getLabel always return null, so code that uses the Negocio interface
 * gets no id or label for it.
 */
public class Empresa implements Negocio {

    private Long idEmpresa;
	private Long cuit;
	private String razonSocial;
	private Character esRiesgoza;
	private Rubro rubro;
	private TamEmpresa tamEmpresa;
	/**
	 * Stays null until setSucEmpresas is called. No constructor creates it.
	 */
	private Set sucEmpresas; //Set de SucEmpresa
    private Character imprimirLiquidacion;
    private Character generarPDF;
    private Character enviarMail;
    private Domicilio domicilioLegal;
    private SucEmpresa sucEmpresa;

    /**
     * Tipo de Liquidacion
     *  (1) por CUIT (valor por defecto)
     *  o
     *  (2) Por Comercio.
     */
    private Long tipoLiquidacion;

	/**
	 * Compare with equals, not ==. Each new Long is a distinct object.
	 */
	public static Long LIQUIDACION_POR_CUIT = new Long(1);
    public static Long LIQUIDACION_POR_COMERCIO = new Long(2);
    
	/**
	 * Gives the same defaults as the full constructor: tipoLiquidacion 1 and 'N' for the three
	 * flags.
	 */
	public Empresa() {
		this(null,null,null,null, null,null,null,null,null,null);
	}
	
	
	
	public Empresa(Long idEmpresa,
			Long cuit,
			String razonSocial,
			Character esRiesgoza,
			Rubro rubro,
			TamEmpresa tamEmpresa,
            Character imprimirLiquidacion,
            Character generarPDF,
            Character enviarMail,
            Long tipoLiquidacion) {
			
		// A null tipoLiquidacion, imprimirLiquidacion, enviarMail or generarPDF takes its default
		// below: 1 (LIQUIDACION_POR_CUIT) and 'N'.
		this.idEmpresa = idEmpresa;
		this.cuit = cuit;
		this.razonSocial = razonSocial;
		this.esRiesgoza = esRiesgoza;
		this.rubro = rubro;
		this.tamEmpresa = tamEmpresa;
        this.imprimirLiquidacion = imprimirLiquidacion;
        this.generarPDF = generarPDF;
        this.enviarMail = enviarMail;
        this.tipoLiquidacion = tipoLiquidacion;

        //Default Values
        if (this.tipoLiquidacion == null) this.tipoLiquidacion = LIQUIDACION_POR_CUIT;
        if (this.imprimirLiquidacion == null) this.imprimirLiquidacion = new Character('N');
        if (this.enviarMail == null) this.enviarMail = new Character('N');
        if (this.generarPDF == null) this.generarPDF = new Character('N');
	}
	
	/**
	 * @return Long
	 */
	public Long getCuit() {
		return cuit;
	}

	/**
	 * Method setCuit.
	 * @param cuit
	 */
	public void setCuit(Long cuit) {
		this.cuit = cuit;
	}

	/**
	 * Method getEsRiesgoza.
	 * @return Character
	 */
	public Character getEsRiesgoza() {
		return esRiesgoza;
	}

	/**
	 * Method setEsRiesgoza.
	 * @param esRiesgoza
	 */
	public void setEsRiesgoza(Character esRiesgoza) {
		this.esRiesgoza = esRiesgoza;
	}

	/**
	 * Method getIdEmpresa.
	 * @return Long
	 */
	public Long getIdEmpresa() {
		return idEmpresa;
	}

	/**
	 * Method setIdEmpresa.
	 * @param idEmpresa
	 */
	public void setIdEmpresa(Long idEmpresa) {
		this.idEmpresa = idEmpresa;
	}

	/**
	 * Method getRazonSocial.
	 * @return String
	 */
	public String getRazonSocial() {
		return razonSocial;
	}

	/**
	 * Method setRazonSocial.
	 * @param razonSocial
	 */
	public void setRazonSocial(String razonSocial) {
		this.razonSocial = razonSocial;
	}

	/**
	 * Method getRubro.
	 * @return Rubro
	 */
	public Rubro getRubro() {
		return rubro;
	}

	/**
	 * Method setRubro.
	 * @param rubro
	 */
	public void setRubro(Rubro rubro) {
		this.rubro = rubro;
	}

	/**
	 * Method getTamEmpresa.
	 * @return TamEmpresa
	 */
	public TamEmpresa getTamEmpresa() {
		return tamEmpresa;
	}

	/**
	 * Method setTamEmpresa.
	 * @param tamEmpresa
	 */
	public void setTamEmpresa(TamEmpresa tamEmpresa) {
		this.tamEmpresa = tamEmpresa;
	}

	public String toString() {
		return "---Empresa---" +
			"id: " + this.idEmpresa +
			", Razon Social: " + this.razonSocial + 
			", cuit: " + this.cuit + 
			", es riesgoza: " + this.esRiesgoza;
	}

	/**
	 * Method getSucEmpresas.
	 * @return Set
	 */
	public Set getSucEmpresas() {
		return sucEmpresas;
	}

	/**
	 * Method setSucEmpresas.
	 * @param sucEmpresas
	 */
	public void setSucEmpresas(Set sucEmpresas) {
		this.sucEmpresas = sucEmpresas;
	}

	/**
	 * @see com.midero.tarjetafiel.commons.interfaces.Negocio#getId()
	 */
	public Long getId() {
		// Always null, whatever idEmpresa holds. Use getIdEmpresa for the real id.
		return null;
	}

	/**
	 * @see com.midero.tarjetafiel.commons.interfaces.Negocio#getLabel()
	 */
	public String getLabel() {
		// Always null, even when razonSocial is set.
		return null;
	}

    /**
     * Flag que indica si se envia el mail.
     */
    public Character getEnviarMail() {
        return enviarMail;
    }

    public void setEnviarMail(Character enviarMail) {
        this.enviarMail = enviarMail;
    }

    /**
     * Flag que indica si se genera el PDF.
     */
    public Character getGenerarPDF() {
        return generarPDF;
    }

    public SucEmpresa getSucEmpresa() {
        return sucEmpresa;
    }

    public void setSucEmpresa(SucEmpresa sucEmpresa) {
        this.sucEmpresa = sucEmpresa;
    }

    public void setGenerarPDF(Character generarPDF) {
        this.generarPDF = generarPDF;
    }

    /**
     * Flag que indica si se imprime la liquidacion.
     */
    public Character getImprimirLiquidacion() {
        return imprimirLiquidacion;
    }

    public void setImprimirLiquidacion(Character imprimirLiquidacion) {
        this.imprimirLiquidacion = imprimirLiquidacion;
    }

    public Long getTipoLiquidacion() {
        return tipoLiquidacion;
    }

    public void setTipoLiquidacion(Long tipoLiquidacion) {
        this.tipoLiquidacion = tipoLiquidacion;
    }

    public Domicilio getDomicilioLegal() {
        return domicilioLegal;
    }

    public void setDomicilioLegal(Domicilio domicilioLegal) {
        this.domicilioLegal = domicilioLegal;
    }
}
