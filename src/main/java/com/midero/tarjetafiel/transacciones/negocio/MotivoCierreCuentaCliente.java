package com.midero.tarjetafiel.transacciones.negocio;

import com.midero.tarjetafiel.commons.interfaces.Negocio;

/**
 * Negocio MotivoCierreCuentaCliente
 */
public class MotivoCierreCuentaCliente implements Negocio{
//	Atributos del Motivo
    /**
     * Identificador del MotivoCierreCuentaCliente
     */
    private Long idMotivoCierreCuentaCliente;
    /**
     * Descripcion del MotivoCierreCuentaCliente
     */
    private String descripcion;
    /**
     * PlasticoLugar del MotivoCierreCuentaCliente
     */
    private PlasticoLugar plasticoLugar;



    /**
     * Contructor MotivoCierreCuentaCliente
     */
    public MotivoCierreCuentaCliente() {}

    /**
     * Consturctor MotivoCierreCuentaCliente
     * @param idMotivoCierreCuentaCliente id del MotivoCierreCuentaCliente
     * @param descripcion                  descripcion del MotivoCierreCuentaCliente
     *
     */
    public MotivoCierreCuentaCliente(Long idMotivoCierreCuentaCliente, String descripcion) {
        // Every constructor leaves plasticoLugar null; only setPlasticoLugar assigns it.
        this.idMotivoCierreCuentaCliente = idMotivoCierreCuentaCliente;
        this.descripcion = descripcion;
    }
    /**
     * Consturctor MotivoCierreCuentaCliente
     * @param idMotivoCierreCuentaCliente id del MotivoCierreCuentaCliente
     */
    public MotivoCierreCuentaCliente(Long idMotivoCierreCuentaCliente) {

        // Only the id is set. descripcion stays null, so getLabel returns null until
        // setDescripcion is called.
        this.idMotivoCierreCuentaCliente = idMotivoCierreCuentaCliente;
    }

    /**
     * getDescripcion
     * @return La descripcion del motivo cierre cuenta cliente
     */
    public String getDescripcion() {
        return descripcion;
    }

    /**
     * setDescripcion
     * @param descripcion La descripcion del motivo cierre cuenta cliente
     */
    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    /**
     * setIdMotivoCierreCuentaCliente
     * @param idMotivoCierreCuentaCliente La id del motivo cierre cuenta cliente
     */
    public void setIdMotivoCierreCuentaCliente(Long idMotivoCierreCuentaCliente) {
        this.idMotivoCierreCuentaCliente = idMotivoCierreCuentaCliente;
    }

    /**
     * getIdMotivoCierreCuentaCliente
     * @return  La id del motivo cierre cuenta cliente
     */
    public Long getIdMotivoCierreCuentaCliente() {
        return idMotivoCierreCuentaCliente;
    }

     /**
     * getPlasticoLugar
     * @return  El objeto plasticoLugar del motivo cierre cuenta cliente
     */
    public PlasticoLugar getPlasticoLugar() {
        return plasticoLugar;
    }

    /**
     * setPlasticoLugar
     * @param plasticoLugar El objeto plasticoLugar del motivo cierre cuenta cliente
     */
    public void setPlasticoLugar(PlasticoLugar plasticoLugar) {
        this.plasticoLugar = plasticoLugar;
    }
    //IMPLEMENTACION DE NEGOCIO
    // --------------------------------------------------------------

   /**
    * getId
    * @return  El identificador del motivo cierre cuenta cliente
    */
    public Long getId() {
        return idMotivoCierreCuentaCliente;
    }

    /**
     * getLabel
     * @return  La descripcion del motivo cierre cuenta cliente
     */
    public String getLabel(){
        // The label is the description itself, so it follows any later setDescripcion.
        return descripcion;
    }
        /**
         * equals del MotivoCierreCuentaCliente
         */
        public boolean equals (Object obj){
        	// Equality uses the id only, and null or another type gives false. An argument with a
        	// null id throws a NullPointerException rather than returning false.
        	if(obj instanceof MotivoCierreCuentaCliente){
				MotivoCierreCuentaCliente aux = (MotivoCierreCuentaCliente)obj;
				if(aux.getIdMotivoCierreCuentaCliente().equals(idMotivoCierreCuentaCliente)) return true;
				else return false;

			} else return false;
		}

        /**
         * hashCode del MotivoCierreCuentaCliente
         */
        public int hashCode(){
        	return idMotivoCierreCuentaCliente == null ? 0 : idMotivoCierreCuentaCliente.hashCode();
        }

}
