package com.midero.tarjetafiel.transacciones.negocio;

/**
 * Does not implement Negocio, so it has no getId or getLabel.
 */
public class EstadoLote {

	/**
	 * The constants are strings while idPlastLoteEstado is a Long. Comparing them needs a
	 * conversion, e.g. String.valueOf(id).equals(PROCESADO).
	 */
	public static final String PENDIENTE_PROCESAR = "1";
	public static final String PROCESADO = "2";
	public static final String CERRADO = "3";
	public static final String EN_GENERACION = "4";
	/**
	 * Id del estado del lote
	 */
    private Long idPlastLoteEstado;
	/**
	 * Descripcion del estado del lote
	 */
    private String descripcion;

    /**
     * Leaves both fields null.
     */
    public EstadoLote() {
		
	}
	
    /**
     * @param idPlastLoteEstado
     * @param descripcion
     */
    public EstadoLote(Long idPlastLoteEstado, String descripcion) {
        super();
        this.idPlastLoteEstado = idPlastLoteEstado;
        this.descripcion = descripcion;
    }

    /**
     * @return Returns the idPlastLoteEstado.
     */
    public Long getIdPlastLoteEstado() {
        return this.idPlastLoteEstado;
    }

    /**
     * @param idPlastLoteEstado
     *            The idPlastLoteEstado to set.
     * @see #getIdPlastLoteEstado
     */
    public void setIdPlastLoteEstado(Long idPlastLoteEstado) {
        this.idPlastLoteEstado = idPlastLoteEstado;
    }

    /**
     * @return Returns the descripcion.
     */
    public String getDescripcion() {
        return this.descripcion;
    }

    /**
     * @param descripcion
     *            The descripcion to set.
     * @see #getDescripcion
     */
    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

}
