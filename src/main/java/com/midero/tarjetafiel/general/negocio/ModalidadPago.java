package com.midero.tarjetafiel.general.negocio;

import java.util.Set;

/** 
 * ModalidadPago
 *
 */
public class ModalidadPago
{

    /** identifier field */
    private Long idModalidadPago;

    /** persistent field */
    private String esDiaCalendario;

    /** persistent field */
    private String esDiaSemana;

	/** persistent field */
	private Integer nroDia;

	/** persistent field */
	private String nombreDia;

    /** 
     * Default empty constructor for ModalidadPago.  This will set all the references to null.
     *
     */
    public ModalidadPago() {
        // Every field starts null.
        this(null, null, null, null, null, null);
    }
    
    /** 
     * Full constructor
     */
    public ModalidadPago(
        Long idModalidadPago, 
        String esDiaCalendario, 
        String esDiaSemana, 
        Integer nroDia, 
		String nombreDia, 
        Set proveedores) 
    {
        this.idModalidadPago = idModalidadPago;
        this.esDiaCalendario = esDiaCalendario;
        this.esDiaSemana = esDiaSemana;
        this.nroDia = nroDia;
		this.nombreDia = nombreDia;
    }

    /**
     * The getter method for this persistent field.
     * @return String
     */
    public String getEsDiaCalendario() 
    {
        return this.esDiaCalendario;
    }

    /**
     * The setter method for this persistent field.
     * @param calendario calendario a establecer
     */
    public void setEsDiaCalendario(String calendario) 
    {
        this.esDiaCalendario = calendario;
    }

    /**
     * The getter method for this persistent field.
     * @return String
     */
    public String getEsDiaSemana() 
    {
        return this.esDiaSemana;
    }

    /**
     * The setter method for this persistent field.
     * @param semana semana a establecer
     */
    public void setEsDiaSemana(String semana) 
    {
        this.esDiaSemana = semana;
    }

    public Long getIdModalidadPago() 
    {
        return this.idModalidadPago;
    }

    public void setIdModalidadPago(Long idModalidadPago) 
    {
        this.idModalidadPago = idModalidadPago;
    }

	public String getNombreDia(){
		return nombreDia;
	}
	
	public void setNombreDia(String nombreDia){
		this.nombreDia = nombreDia;
	}
	
	public Integer getNroDia(){
		return nroDia;
	}
	
	public void setNroDia(Integer nroDia){
		this.nroDia = nroDia;
	}

    public String toString()
    {
        // Unset fields print as "null", e.g. "Id:2DiaCalendario:nullDiaSemana:SNroDia:null".
        return "Id:" + idModalidadPago + 
			"DiaCalendario:" + esDiaCalendario + 
			"DiaSemana:" + esDiaSemana +
			"NroDia:" + nroDia;
    }

    /**
     * Two instances match when both ids are null or the ids hold the same value. Other fields are
     * ignored.
     */
    public boolean equals(Object unaModalidadPago){
    	boolean result = false;

    	if (unaModalidadPago instanceof ModalidadPago) {
    		ModalidadPago aux;
			aux = (ModalidadPago) unaModalidadPago;

			// The == branch catches both ids null, and also the same Long instance. The equals
			// call below therefore only runs on a non-null id.
			if (aux.getIdModalidadPago()==idModalidadPago
					|| (idModalidadPago != null && idModalidadPago.equals(aux.getIdModalidadPago()))){
            	result = true;
			}
        }

        return result;
    }
}
