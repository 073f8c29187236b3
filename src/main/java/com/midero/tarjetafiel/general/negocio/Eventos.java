package com.midero.tarjetafiel.general.negocio;

import com.midero.tarjetafiel.commons.interfaces.Negocio;
import com.midero.tarjetafiel.operador.negocio.Operador;

import java.sql.Timestamp;
import java.util.Date;

/**
 * Eventos
 *
 */
public class Eventos implements Negocio
{

    /** identifier field */
    private Long idEvento;

    /** persistent field */
    private String descripcion;

    /** persistent field */
    private Date fecha = null;

    /** No persistent */
    private Date fechaFlex = null;
    

    /** persistent field */
    private Date fechaEvento = null;

    /** persistent field */
    private String horaEvento;

    /** persistent field */
    private String comentario;

    /** persistent field */
    private Long idOperadorAsignado = null;


    private Operador operador;

    /**
     * Full constructor
     * @param idEvento
     * @param descripcion
     * @param fecha
     * @param fechaEvento
     * @param horaEvento
     * @param comentario
     */
    public Eventos(Long idEvento, String descripcion, Date fecha, Date fechaEvento, String horaEvento, String comentario)
    {
        // idOperadorAsignado and operador are not part of this constructor and stay null.
        this.idEvento = idEvento;
        this.descripcion = descripcion;
        this.fecha = fecha;
        this.fechaEvento = fechaEvento;
        this.horaEvento = horaEvento;
        this.comentario = comentario;
    }

    /**
     * Default empty constructor for Eventos.
     */
    public Eventos()
    {
    }

    /**
     * Constructor que recibe como parametro el id del Evento
     * @param idEvento
     */
    public Eventos (Long idEvento)
    {
        this.idEvento = idEvento;
    }


    /**
     * Obtiene el id del Evento (implementacion de Negocio)
     * @return id
     */
    public Long getId()
    {
        return idEvento;
    }

    /**
     * Obtiene el label (descripcion) del Evento (implementacion de Negocio)
     * @return descripcion
     */
    public String getLabel()
    {
        return descripcion;
    }

    /**
     * Verifica si el objeto pasado es igual a este Evento basado en su id
     * @param obj objeto a verificar
     * @return boolean
     */
    public boolean equals(Object obj)
    {
        // Only the id counts. descripcion, the dates and operador are ignored.
        boolean result = false;

    	if (obj instanceof Eventos) {
            Eventos aux = (Eventos) obj;
            if (aux.getId() == null ? aux == this : aux.getId().equals(this.idEvento))
                result = true;
        }
        return result;
    }
    
    /**
	 * METODO CALCULADO DEL BEAN.
	 * Obtiene la fecha pero convertida en un Date
	 * con el fin de que Flex me pueda reconocer
	 * 
	 * @return
	 */
	public Date getFechaFlex()
	{
		// Copies fecha into a new plain Date with the same millisecond value, so a Timestamp held
		// in fecha comes back as java.util.Date. When fecha is null, the last fechaFlex is
		// returned unchanged.
		if (this.fecha!=null)
		{
			 this.fechaFlex = new Date(this.fecha.getTime());
		}
		return this.fechaFlex;
	}
	
	/**
	 * Permite setear el valor de la fecha.
	 * 
	 * @param fechaFlex La fecha recibida desde Flex.
	 */
	public void setFechaFlex(Date fechaFlex){
		// Keeps fecha in step. A fechaFlex of 1000 ms is stored in fecha as a Timestamp of 1000
		// ms. A null leaves fecha untouched.
		this.fechaFlex = fechaFlex;
		if(fechaFlex != null)
			this.fecha = new Timestamp(fechaFlex.getTime());
	}
    

    // ----------------------------------------- GETTERS & SETTERS ----------------------------------------- //

    public Long getIdEvento()
    {
        return idEvento;
    }
    public void setIdEvento(Long idEvento)
    {
        this.idEvento = idEvento;
    }
    public String getDescripcion()
    {
        return descripcion;
    }
    public void setDescripcion(String descripcion)
    {
        this.descripcion = descripcion;
    }
    public Date getFecha()
    {
        return fecha;
    }
    public void setFecha(Date fecha)
    {
        this.fecha = fecha;
    }
    public Date getFechaEvento()
    {
        return fechaEvento;
    }
    public void setFechaEvento(Date fechaEvento)
    {
        this.fechaEvento = fechaEvento;
    }
    public String getHoraEvento()
    {
        return horaEvento;
    }
    public void setHoraEvento(String horaEvento)
    {
        this.horaEvento = horaEvento;
    }
    public String getComentario()
    {
        return comentario;
    }
    public void setComentario(String comentario)
    {
        this.comentario = comentario;
    }
    public Long getIdOperadorAsignado()
    {
        return idOperadorAsignado;
    }
    public void setIdOperadorAsignado(Long idOperadorAsignado)
    {
        this.idOperadorAsignado = idOperadorAsignado;
    }
	public Operador getOperador() {
		return operador;
	}
	public void setOperador(Operador operador) {
		this.operador = operador;
	}


}
