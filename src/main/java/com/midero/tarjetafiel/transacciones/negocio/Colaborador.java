/*
 * Describes a staff member tied to a branch and an evaluated individual, with optional
 * verificador, promotor, cobrador and operador roles, dates, estado and a file number. The full
 * constructor routes values through the setters, so the file-number length rule is enforced at
 * construction. The date and estado rules live in validar and run only when a caller invokes it.
 * The label comes from the operador, which no constructor sets, and equals and hashCode use only
 * idColaborador.
 */
package com.midero.tarjetafiel.transacciones.negocio;

import com.midero.tarjetafiel.commons.interfaces.Negocio;
import com.midero.tarjetafiel.commons.util.Mascara;
import com.midero.tarjetafiel.evaluacion.negocio.Cobrador;
import com.midero.tarjetafiel.evaluacion.negocio.IndividuoEvaluacion;
import com.midero.tarjetafiel.evaluacion.negocio.Promotor;
import com.midero.tarjetafiel.evaluacion.negocio.Verificador;
import com.midero.tarjetafiel.general.negocio.SucursalFiel;
import com.midero.tarjetafiel.operador.negocio.Operador;
import com.midero.tarjetafiel.transacciones.exception.ColaboradorException;

import java.sql.Timestamp;

public class Colaborador implements Negocio {

    private Long idColaborador;

    private Timestamp fechaAlta;
    private Timestamp fechaBaja;
    private String estado;
    private String nroLegajo;
    
    private SucursalFiel sucursal;
    private IndividuoEvaluacion individuo;
    
    private Verificador verificador;
	private Promotor promotor;
    private Cobrador cobrador;
    private Operador operador;

    private String funcion;
    private String esAbogado;
	
    public static final Mascara[] estadoStaticList = {
        new Mascara(new String("A"), "Activo"),
        new Mascara(new String("I"), "Inactivo")
    };


    /**
     * Assigns through setters, of which only setNroLegajo can throw; operador, funcion and
     * esAbogado are not parameters and start null.
     */
    public Colaborador(Long idColaborador, Timestamp fechaAlta, Timestamp fechaBaja, 
                       String estado, String nroLegajo, 
                       SucursalFiel sucursal, IndividuoEvaluacion individuo, 
                       Verificador verificador, Promotor promotor, Cobrador cobrador) 
                     throws ColaboradorException 
    {
        this.idColaborador = idColaborador;
                
		setFechaAlta(fechaAlta);
		setFechaBaja(fechaBaja);
		setEstado(estado);
		setNroLegajo(nroLegajo);
                setSucursal(sucursal);
                setIndividuo(individuo);
                setVerificador(verificador);
                setPromotor(promotor);
                setCobrador(cobrador);
    }

    /**
     * Does not go through the full constructor, so it cannot throw; it sets an empty file number
     * and fresh role objects, leaving id, dates, estado and operador null.
     */
    public Colaborador() {
        this.nroLegajo = "";
        this.sucursal=new SucursalFiel();
        this.individuo = new IndividuoEvaluacion();
        this.promotor = new Promotor();
        this.verificador = new Verificador();
        this.cobrador = new Cobrador();
    }

    /**
     * Passes a null file number, which the length check accepts, so the declared exception is not
     * raised on this path; unlike the no-argument constructor, nroLegajo ends up null here.
     */
    public Colaborador(Long id) throws ColaboradorException {
        this(id, null, null, null, null, 
        	new SucursalFiel(), new IndividuoEvaluacion(), new Verificador(), 
        	new Promotor(), new Cobrador());
    }

    public Long getId() {
        return this.idColaborador;
    }

    public Long getIdColaborador() {
        return this.idColaborador;
    }

    public void setIdColaborador(Long idColaborador) {
        this.idColaborador = idColaborador;
    }

    public String getLabel() {
        // Formats "apellido, nombre" from the operador, or a single space when none is set, which
        // is the case right after any constructor.
        return (getOperador()!=null?getOperador().getApellido() + ", " + getOperador().getNombre():" ");
    }

    public IndividuoEvaluacion getIndividuo() {
        return this.individuo;
    }

    public void setIndividuo(IndividuoEvaluacion individuo) {
        this.individuo = individuo;
    }

    public SucursalFiel getSucursal() {
        return this.sucursal;
    }

    public void setSucursal(SucursalFiel sucursal) {
        this.sucursal = sucursal;
    }

    public String getEstado() {
        return this.estado;
    }

    public void setEstado(String estado) {
        this.estado = estado;
    }

	public Timestamp getFechaAlta() {
		return fechaAlta;
	}
	
	/**
	 * Checks run in order and the first failure throws. Example: an alta later than baja gives the
	 * first message, a baja with alta null gives the second, and estado "AB" gives the third,
	 * while "A" or null passes.
	 */
	public void validar() throws ColaboradorException {
		if (fechaBaja != null && fechaAlta!= null && fechaAlta.after(fechaBaja)) {
	      throw new ColaboradorException("La fecha de alta no puede ser posterior a la fecha de baja.");
	    }
		// A baja date requires an alta date; when both are present, the previous check has already
		// handled their order.
		if (fechaBaja != null && (fechaAlta==null || fechaBaja.before(fechaAlta))) {
		      throw new ColaboradorException("La fecha de baja no puede ser asignada sin fecha de alta o ser anterior a esta.");
		}
		if (estado != null && estado.length()!=1) {
		      throw new ColaboradorException("El estado indicado no es correcto.");
		}		
     
	}

	public void setFechaAlta(Timestamp fechaAlta) 
	{
		this.fechaAlta = fechaAlta;
		
	}

	public Timestamp getFechaBaja() {
		return fechaBaja;
	}

	public void setFechaBaja(Timestamp fechaBaja)
	{
		this.fechaBaja = fechaBaja;
	}

	public String getNroLegajo() {
		return nroLegajo;
	}


	/**
	 * Null is allowed; more than ten characters throws before the assignment, so the old value is
	 * kept. Example: an 11-character value is rejected and a 10-character one is stored.
	 */
	public void setNroLegajo(String nroLegajo) throws ColaboradorException 
	{
     if(nroLegajo!=null && nroLegajo.length()>10)
         throw new ColaboradorException("El N\u00c3\u00bamero de Legajo no puede contener mas de diez caracteres");
		this.nroLegajo = nroLegajo;
	}


    public Promotor getPromotor() {
        return this.promotor;
    }

    public void setPromotor(Promotor promotor) {
        this.promotor = promotor;
    }
    public Verificador getVerificador() {
        return this.verificador;
    }

    public void setVerificador(Verificador verificador) {
        this.verificador = verificador;
    }

    public Cobrador getCobrador() {
        return this.cobrador;
    }

    public void setCobrador(Cobrador cobrador) {
        this.cobrador = cobrador;
    }

    public Operador getOperador() {
        return this.operador;
    }

    public void setOperador(Operador operador) {
        this.operador = operador;
    }
	
	public String getFuncion() {
		return funcion;
	}

	public void setFuncion(String funcion) {
		this.funcion = funcion;
	}

	public String getEsAbogado() {
		return esAbogado;
	}

	public void setEsAbogado(String esAbogado) {
		this.esAbogado = esAbogado;
	}

	/***************************************************************************
	 *  Devuelve verdadero si:
	 *	- Si los IDs del objeto recibido y del objeto actual pertemecen a la misma instancia de la clase y poseen el mismto atributo ID.
	 */
	@Override
	public boolean equals (Object obj) {
		boolean result=false;
		// Equal only when the argument is a Colaborador with a non-null id matching this one;
		// roles, dates and estado play no part.
		if (obj instanceof Colaborador){
			Colaborador aux=(Colaborador)obj;
			if (aux.getIdColaborador() != null && aux.getIdColaborador().equals (this.idColaborador)){
				result=true;
			}
		}
		return result;
	}

	@Override
	public int hashCode() {
		// Hashes the id alone, consistent with equals; instances without an id all get 0.
		return idColaborador == null ? 0 : idColaborador.hashCode();
	}
}
