package com.midero.tarjetafiel.tparametros.negocio;

import java.io.Serializable;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Dominio de Parametro.
 * define los atributos basicos de un parametro
 * asi como algunas operaciones
 * el id es clase propia debido a la naturaleza de su estructura
 */
public class Parametro {
	
	/**
	 * Clave del parametro en la base de datos
	 * tiene un valor por defecto de null
	 */
	protected Id id;
	
	/**
	 * Concepto de tarjeta al cual pertenece el parametro
	 * tiene por defecto un valor vacio
	 */
	protected String concetab;
	
	/**
	 * Columna 1 de la base de datos de tipo string
	 * tiene por defecto un valor vacio
	 */
	protected String colum1;
	
	/**
	 * Columna 2 de la base de datos de tipo float
	 * inicializada por defecto en null
	 */
	protected Float colum2;
	
	/**
	 * Columna 3 de la base de datos de tipo float
	 * inicializada por defecto en null
	 */
	protected Float colum3;
	
	/**
	 * Columna 4 de la base de datos de tipo float
	 * inicializada por defecto en null
	 */
	protected Float colum4;
	
	/**
	 * Columna 5 de la base de datos de tipo float
	 * inicializada por defecto en null
	 */
	protected Float colum5;
	
	/**
	 * Columna 6 de la base de datos de tipo float
	 * inicializada por defecto en null
	 */
	protected Float colum6;
	
	/**
	 * Columna 7 de la base de datos de tipo float
	 * inicializada por defecto en null
	 */
	protected Float colum7;
	
	/**
	 * Columna 8 de la base de datos de tipo float
	 * inicializada por defecto en null
	 */
	protected Float colum8;
	
	/**
	 * Columna 9 de la base de datos de tipo float
	 * inicializada por defecto en null
	 */
	protected Float colum9;
	
	/**
	 * Columna 10 de la base de datos de tipo Date
	 * posee por defecto la fecha actual del sistema
	 */
	protected Date colum10;

	/**
	 * Constructor por defecto de la clase que setea las variables a
	 * valores por defecto
	 */
	public Parametro(){
		// The id starts as null. Two objects built this way are equal, since equals compares only
		// the id.
		this.id = null;
    	// Strings start empty rather than null, so the trimming getters can be called right away.
    	this.concetab = "";
    	this.colum1 = "";
    	this.colum2 = null;
		this.colum3 = null;
		this.colum4 = null;
		this.colum5 = null;
		this.colum6 = null;
		this.colum7 = null;
		this.colum8 = null;
		this.colum9 = null;
		// The date is taken when the object is built, not when it is saved.
		this.colum10 = new Date();
	}
	
	
	/**
	 * Unlike the default constructor, this one sets every numeric column to 0 instead of null.
	 * concetab is stored as given, untrimmed. If it is null, getConcetab throws
	 * NullPointerException.
	 */
	public Parametro(Id id, String concetab, Date colum10){
		this.id = id;
    	this.concetab = concetab;
		this.colum10 = colum10;
    	this.colum1 = "";
    	this.colum2 = new Float(0);
		this.colum3 = new Float(0);
		this.colum4 = new Float(0);
		this.colum5 = new Float(0);
		this.colum6 = new Float(0);
		this.colum7 = new Float(0);
		this.colum8 = new Float(0);
		this.colum9 = new Float(0);
	}
	
	/**
	 * Devuelve el Id del Parametro
	 * @return Id del Parametro
	 */
	
	public Id getId() {
		return id;
	}


	/**
	 * Recibe el pid y lo asigna a id
	 * @param pid Id proveniente 
	 */
	public void setId(final Id pid) {
		this.id = pid;
	}

	public String getColum1() {
		// The value is trimmed on every read, so the result never has leading or trailing spaces.
		return colum1.trim();
	}

	public void setColum1(String pcolum1) {
		// Trims before storing, e.g. " ABC " is stored as "ABC". Passing null throws
		// NullPointerException.
		this.colum1 = pcolum1.trim();
	}

	public Date getColum10() {
		return colum10;
	}

	public void setColum10(Date pcolum10) {
		this.colum10 = pcolum10;
	}

	public Float getColum2() {
		return colum2;
	}

	public void setColum2(Float pcolum2) {
		this.colum2 = pcolum2;
	}

	public Float getColum3() {
		return colum3;
	}

	public void setColum3(Float pcolum3) {
		this.colum3 = pcolum3;
	}

	public Float getColum4() {
		return colum4;
	}

	public void setColum4(Float pcolum4) {
		this.colum4 = pcolum4;
	}

	public Float getColum5() {
		return colum5;
	}

	public void setColum5(Float pcolum5) {
		this.colum5 = pcolum5;
	}

	public Float getColum6() {
		return colum6;
	}

	public void setColum6(Float pcolum6) {
		this.colum6 = pcolum6;
	}

	public Float getColum7() {
		return colum7;
	}

	public void setColum7(Float pcolum7) {
		this.colum7 = pcolum7;
	}

	public Float getColum8() {
		return colum8;
	}

	public void setColum8(Float pcolum8) {
		this.colum8 = pcolum8;
	}

	public Float getColum9() {
		return colum9;
	}

	public void setColum9(Float pcolum9) {
		this.colum9 = pcolum9;
	}

	public String getConcetab() {
		// Throws NullPointerException if concetab was set to null through the three-argument
		// constructor.
		return concetab.trim();
	}

	public void setConcetab(String pconcetab) {
		// Trims before storing. Passing null throws NullPointerException.
		this.concetab = pconcetab.trim();

	}

    /**
     * @param unParametro    El objeto de prueba de igualdad.
     * @return   true si el otro objeto es igual a este.
     */
    public boolean equals(Object unParametro) {
        if (this == unParametro) {
            return true;
        }
        if (!(unParametro instanceof Parametro)) {
            return false;
        }
        Parametro rhs = (Parametro) unParametro;
        // Equality depends only on the id. Objects with the same id but different column values
        // are equal.
        return new EqualsBuilder()
            .append(this.id, rhs.id)
            .isEquals();
    }

    /**
     * {@inheritDoc}
     */
    public int hashCode() {
        // Hashes only the id, to stay consistent with equals. Changing the id of an object already
        // held in a hash collection makes it unreachable there.
        return new HashCodeBuilder(17, 37)
            .append(this.id)
            .toHashCode();
    }
    
    /**
     * {@inheritDoc}
     */
    public String toString() {
        // Shows concetab as stored, without the trimming the getter applies.
        return "Parametro id: " + this.id + " |Consepto:" + this.concetab 
        		+"|Fecha Columna10:"+ this.colum10;
    }
    
    
    /**
     * La calse ParametroId maneja los datos de clave de un parametro.
     * 
     */
    public static class Id implements Serializable {


		/**
		 * Only the key class is Serializable. Parametro itself does not implement it.
		 */
		private static final long serialVersionUID = 608109817527920818L;
		
		/**
		 * nivel 1 de la clave ide Parametro
		 */
		protected Integer nivel1;
		
		/**
		 * nivel 2 de la clave ide Parametro
		 */
		protected Integer nivel2;
		
		/**
		 * nivel 3 de la clave ide Parametro
		 */
		protected Integer nivel3;

		/**
		 * constructor vacio de la clase Id
		 */
		public Id(){
			
		}
		
		/**
		 * constructor de la clase id
		 * @param nivel1
		 * @param nivel2
		 * @param nivel3
		 */
		public Id(final Integer nivel1, final Integer nivel2, final Integer nivel3){
			this.nivel1 = nivel1;
			this.nivel2 = nivel2;
			this.nivel3 = nivel3;
		}

		public Integer getNivel1() {
			return nivel1;
		}

		public void setNivel1(Integer nivel1) {
			this.nivel1 = nivel1;
		}

		public Integer getNivel2() {
			return nivel2;
		}

		public void setNivel2(Integer nivel2) {
			this.nivel2 = nivel2;
		}

		public Integer getNivel3() {
			return nivel3;
		}

		public void setNivel3(Integer nivel3) {
			this.nivel3 = nivel3;
		}
		
	    /**
	     * @param id    El objeto de prueba de igualdad.
	     * @return   true si el otro objeto es igual a este.
	     */
	    public boolean equals(Object id) {
	        if (this == id) {
	            return true;
	        }
	        if (!(id instanceof Id)) {
	            return false;
	        }
	        Id rhs = (Id) id;
	        // All three levels must match. A null level equals only another null level.
	        return new EqualsBuilder()
	            .append(this.nivel1, rhs.nivel1)
	            .append(this.nivel2, rhs.nivel2)
	            .append(this.nivel3, rhs.nivel3)
	            .isEquals();
	    }

	    /**
	     * {@inheritDoc}
	     */
	    public int hashCode() {
	        // The levels have setters, so changing one changes the hash. Do not change an Id while
	        // it is used as a map key.
	        return new HashCodeBuilder(17, 37)
	            .append(this.nivel1)
	            .append(this.nivel2)
	            .append(this.nivel3)
	            .toHashCode();
	    }
    
	    /**
	     * {@inheritDoc}
	     */
	    public String toString()  {
	        return new ToStringBuilder(this)
	            .append("Nivel 1", this.nivel1)
	            .append("Nivel 2", this.nivel2)
	            .append("Nivel 3", this.nivel3)
	            .toString();
	    }
    }
}
