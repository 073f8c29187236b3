/*
 * Represents an employee as an id plus its evaluation individual and branch. Equality and hashing
 * look only at the id, so the other two objects can be replaced through setters without changing
 * how an instance compares.
 */
package com.midero.tarjetafiel.transacciones.negocio;

import com.midero.tarjetafiel.commons.interfaces.Negocio;
import com.midero.tarjetafiel.evaluacion.negocio.IndividuoEvaluacion;
import com.midero.tarjetafiel.general.negocio.SucursalFiel;

public class Empleado implements Negocio {
	
    private Long idEmpleado;
    
    private IndividuoEvaluacion individuo;
    
    private SucursalFiel sucursal;

    public Empleado(Long idEmpleado, IndividuoEvaluacion individuo, SucursalFiel sucursal) {
		super();
		this.idEmpleado = idEmpleado;
		this.individuo = individuo;
		this.sucursal = sucursal;
	}
    
    /**
     * Passes a null id but fresh, empty individuo and sucursal objects, so getIndividuo and
     * getSucursal return non-null values right after construction.
     */
    public Empleado() {
		this(null,new IndividuoEvaluacion(), new SucursalFiel());
	}

    public Empleado(Long id) {
		this(id, new IndividuoEvaluacion(), new SucursalFiel());
	}

	/*
     * (non-Javadoc)
     * 
     * @see com.midero.tarjetafiel.commons.interfaces.Negocio#getId()
     */
    public Long getId() {
        // Returns the same value as getIdEmpleado; the Negocio interface reads it under this name.
        return idEmpleado;
    }

    /**
     * @return Returns the idEmpleado.
     */
    public Long getIdEmpleado() {
        return idEmpleado;
    }

    /**
     * @param idEmpleado
     *            The idEmpleado to set.
     * @see #getIdEmpleado
     */
    public void setIdEmpleado(Long idEmpleado) {
        this.idEmpleado = idEmpleado;
    }
    
	/**
	 * @see com.midero.tarjetafiel.commons.interfaces.Negocio#getLabel()
	 */
	public String getLabel()	{
		// Returns the same fixed text for every instance, whatever its fields hold.
		return "Implementar propiedad getLabel";
	}

	/**
	 * @return the individuo
	 */
	public IndividuoEvaluacion getIndividuo() {
		return individuo;
	}

	/**
	 * @param individuo the individuo to set
	 */
	public void setIndividuo(IndividuoEvaluacion individuo) {
		this.individuo = individuo;
	}

	/**
	 * @return the sucursal
	 */
	public SucursalFiel getSucursal() {
		return sucursal;
	}

	/**
	 * @param sucursal the sucursal to set
	 */
	public void setSucursal(SucursalFiel sucursal) {
		this.sucursal = sucursal;
	}
	
    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object obj) {
        boolean result = false;
        if (obj instanceof Empleado) {
            Empleado aux = (Empleado) obj;
            // Compares the other object's id with this one's, so two employees with id 7 but
            // different branches are equal.
            if (aux.getId().equals(this.idEmpleado)) {
                result = true;
            }
        }
        return result;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#hashCode()
     */
    public int hashCode() {
        // A null id hashes to 0. Because the hash follows the id, changing it with setIdEmpleado
        // while the object sits in a hash set leaves it in the wrong bucket.
        return idEmpleado == null ? 0 : idEmpleado.hashCode();
    }


}
