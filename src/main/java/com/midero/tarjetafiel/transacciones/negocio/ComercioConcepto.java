/*
 * Pairs a merchant code with a concepto under its own id, using the id alone for equality and
 * hashing. Every constructor ends in the three-argument one, which overwrites the id initializer.
 */
package com.midero.tarjetafiel.transacciones.negocio;

import com.midero.tarjetafiel.commons.interfaces.Negocio;

public class ComercioConcepto implements Negocio {
    /**
     * The 0 here is replaced by whatever the constructor receives, so a no-argument instance ends
     * with a null id, not 0.
     */
    private Long idComerciosconceptos=new Long(0L);
    private CodComercio codComercio;
    private Concepto concepto;

    public ComercioConcepto(Long idComerciosconceptos, CodComercio codComercio, 
                            Concepto concepto) {
        super();
        this.idComerciosconceptos = idComerciosconceptos;
        this.codComercio = codComercio;
        this.concepto = concepto;
    }

    /**
     * Supplies new CodComercio and Concepto objects so the getters return non-null references,
     * while the id is null.
     */
    public ComercioConcepto() {
        this(null, new CodComercio(), new Concepto());
    }

    public ComercioConcepto(Long id) {
        this(id, new CodComercio(), new Concepto());
    }

    public Long getId() {
        return this.idComerciosconceptos;
    }

    public Long getIdComerciosconceptos() {
        return idComerciosconceptos;
    }


    public void setIdComerciosconceptos(Long idComerciosconceptos) {
        this.idComerciosconceptos = idComerciosconceptos;
    }


    public String getLabel() {
         return "Implementar propiedad getLabel";
    }


    public CodComercio getCodComercio() {
        return codComercio;
    }

    public void setCodComercio(CodComercio codComercio) {
        this.codComercio = codComercio;
    }

    public Concepto getConcepto() {
        return concepto;
    }

    public void setConcepto(Concepto concepto) {
        this.concepto = concepto;
    }

    /***************************************************************************
     * Devuelve verdadero si:
     * - Si los IDs del objeto recibido y del objeto actual pertemecen a la misma instancia de la clase y poseen el mismto atributo ID.
     ***/
    @Override
    public boolean equals (Object obj){
        boolean result=false;
        if (obj instanceof ComercioConcepto){
            ComercioConcepto aux=(ComercioConcepto)obj;
            // Compares the argument's id with this one through Long.equals, so matching ids make
            // two instances equal whatever their CodComercio and Concepto.
            if (aux.getId().equals (this.idComerciosconceptos)){
                result=true;
            }
        }
        return result;
    }

    @Override
    public int hashCode() {
        // Uses 0 for a null id, in line with the id-only equality.
        return idComerciosconceptos == null ? 0 : idComerciosconceptos.hashCode();
    }
}
