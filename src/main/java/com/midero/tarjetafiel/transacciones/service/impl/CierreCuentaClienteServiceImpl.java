/*
 * Provides service operations for account-closure records (CierreCuentaCliente), running writes
 * inside a TransactionTemplate and turning read failures into CierreCuentaClienteException. Its
 * main operation, confirmarCierreCuentaCliente, closes a holder and the given additional
 * cardholders in a single transaction. It moves them to the closed client state, deactivates their
 * plastics with a history entry, deactivates the holder's active guarantors and finally marks the
 * closure as definitive. All DAOs and the transaction manager are injected through setters, and
 * setTransactionManager must be called before any write because it builds the template.
 */
package com.midero.tarjetafiel.transacciones.service.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.operador.negocio.Operador;
import com.midero.tarjetafiel.transacciones.dao.CierreCuentaClienteDao;
import com.midero.tarjetafiel.transacciones.dao.ClienteTransaccionDao;
import com.midero.tarjetafiel.transacciones.dao.EstadoClienteDao;
import com.midero.tarjetafiel.transacciones.dao.GaranteDao;
import com.midero.tarjetafiel.transacciones.dao.PlasticoEstadosDao;
import com.midero.tarjetafiel.transacciones.exception.CierreCuentaClienteException;
import com.midero.tarjetafiel.transacciones.exception.CierreCuentaClienteNotFoundException;
import com.midero.tarjetafiel.transacciones.negocio.CierreCuentaCliente;
import com.midero.tarjetafiel.transacciones.negocio.ClienteTransaccion;
import com.midero.tarjetafiel.transacciones.negocio.EstadoCliente;
import com.midero.tarjetafiel.transacciones.negocio.Garante;
import com.midero.tarjetafiel.transacciones.negocio.PlasticoCliente;
import com.midero.tarjetafiel.transacciones.negocio.PlasticoEstado;
import com.midero.tarjetafiel.transacciones.negocio.PlasticoHistorial;
import com.midero.tarjetafiel.transacciones.negocio.PlasticoLugar;
import com.midero.tarjetafiel.transacciones.service.CierreCuentaClienteService;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.springframework.orm.hibernate3.HibernateObjectRetrievalFailureException;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallbackWithoutResult;
import org.springframework.transaction.support.TransactionTemplate;

public class CierreCuentaClienteServiceImpl implements CierreCuentaClienteService {
	private CierreCuentaClienteDao cierreCuentaClienteDao;
	private EstadoClienteDao estadoClienteDao;
	private PlasticoEstadosDao plasticoEstadoDao;
	private ClienteTransaccionDao clienteTransaccionDao;
	
	private PlatformTransactionManager transactionManager;
    private TransactionTemplate transactionTemplate;
    private GaranteDao garanteDao;
	
	/**
	 * Saves the closure inside a transaction; a runtime exception from the DAO rolls it back and
	 * reaches the caller as is, not wrapped in CierreCuentaClienteException.
	 */
	public void grabarCierreCuentaCliente(final CierreCuentaCliente pObject) throws CierreCuentaClienteException {
    
   	  
   		transactionTemplate.execute(new TransactionCallbackWithoutResult() {
            protected void doInTransactionWithoutResult(TransactionStatus status) {
            	cierreCuentaClienteDao.grabarCierreCuentaCliente(pObject);
            }
        });
    
    }


	/**
	 * Any exception from the filtered listing is wrapped in a CierreCuentaClienteException with a
	 * fixed message and the original as its cause.
	 */
	public List getCierreCuentaCliente(Filtro filtro)
			throws CierreCuentaClienteException {
		try {
			return cierreCuentaClienteDao.listarTodos(filtro);
			} catch (Exception e) {
			String msg = "La lista de CierreCuentaCliente no pudo ser leida.";
			throw new CierreCuentaClienteException(msg, e);
		}
	}

	/**
	 * A missing row surfaces as HibernateObjectRetrievalFailureException and becomes the NotFound
	 * subtype; that catch must stay before the generic one, or every failure would be reported as
	 * a plain read error.
	 */
	public CierreCuentaCliente leerCierreCuentaCliente(Long id)
			throws CierreCuentaClienteException {
		CierreCuentaCliente result = null;
		try {
			result = cierreCuentaClienteDao.buscarCierreCuentaCliente(id);
			return result;
		} catch (HibernateObjectRetrievalFailureException ex) {
			String msg = "El CierreCuentaCliente no existe en la base de datos.";
			throw new CierreCuentaClienteNotFoundException(msg, ex);
		} catch (Exception e) {
			String msg = "El CierreCuentaCliente no pudo leerse desde la base de datos.";
			throw new CierreCuentaClienteException(msg, e);
		}
	}

	/**
	 * Deletes by id, and the overload below deletes a given instance; each call runs in its own
	 * transaction.
	 */
	public void borrarCierreCuentaCliente(final Long id) throws CierreCuentaClienteException {
    	transactionTemplate.execute(new TransactionCallbackWithoutResult() {
            protected void doInTransactionWithoutResult(TransactionStatus status) {
                cierreCuentaClienteDao.borrarCierreCuentaCliente(id);
            }
        });
    }

	public void borrarCierreCuentaCliente(final CierreCuentaCliente pObject)
			throws CierreCuentaClienteException {
		transactionTemplate.execute(new TransactionCallbackWithoutResult() {
            protected void doInTransactionWithoutResult(TransactionStatus status) {
                cierreCuentaClienteDao.borrarCierreCuentaCliente(pObject);
            }
        });
	}

	public void actualizarCierreCuentaCliente(final CierreCuentaCliente pObject)
			throws CierreCuentaClienteException {
		transactionTemplate.execute(new TransactionCallbackWithoutResult() {
            protected void doInTransactionWithoutResult(TransactionStatus status) {
                cierreCuentaClienteDao.actualizarCierreCuentaCliente(pObject);
            }
        });
	}
	
	/**
	 * Everything below runs in one transaction, so a runtime exception from any lookup or update
	 * rolls back all client, plastic, guarantor and closure changes together. The caller passes
	 * the holder with its plastic set, adic as a list of ClienteTransaccion, and a closure whose
	 * motivo cierre is set.
	 */
	public void confirmarCierreCuentaCliente(final ClienteTransaccion titular, final List adic, final CierreCuentaCliente c, final Operador operador)
																																		throws CierreCuentaClienteException {
		transactionTemplate.execute(new TransactionCallbackWithoutResult() {
            protected void doInTransactionWithoutResult(TransactionStatus status) {

            	//estado cliente de baja
            	EstadoCliente estadoClientecerrado = estadoClienteDao.buscarEstadoCliente(new Long(4));
            	//plastico estado inactivo
            	PlasticoEstado peInactivo = plasticoEstadoDao.buscarPlasticoEstado(new Long(2));
				// One timestamp shared by the plastics, additional cardholders and guarantors, so
				// they all record the same closure time; the holder's own state dates take
				// separate new Date() values.
				Date fecha = new Date();
				
				//borrar tarjeta y todas las adicionales
	            titular.setEstadoCliente(estadoClientecerrado);
	            titular.setHabilitadoConsumo("D");
	            titular.setFechaEstadoClienteFlex(new Date());
	            titular.setFechaHabiitadoConsumoFlex(new Date());
	            // Only the holder has its credit limit set to zero; additional cardholders keep
	            // theirs.
	            titular.setLimiteCredito(new BigDecimal(0));
	            // The plastic location comes from the closure reason; a closure without motivo
	            // cierre throws here, before any DAO write.
	            PlasticoLugar lugar = c.getMotivoCierre().getPlasticoLugar();
				for (Iterator iterator = titular.getPlasticoClienteSet().iterator(); iterator.hasNext();) {
					PlasticoCliente plastic = (PlasticoCliente) iterator.next();
					// Plastics already in state 2, the inactive state loaded above, are skipped,
					// so they get no new date, location or history entry.
					if(plastic.getEstadoPlastico().getIdPlasticoEstado().longValue()==2)
						continue;
					plastic.setEstadoPlastico(peInactivo);
					plastic.setFechaEstado(fecha);
					plastic.setUltimamodifFlex(plastic.getFechaEstado());
					// Both modification fields come from the same fecha, one as a Date and one as
					// a Timestamp.
					plastic.setUltimamodif(new Timestamp(plastic.getFechaEstado().getTime()));
					plastic.setPlasticoLugar(lugar);
					plastic.setMotivoCierre(c.getMotivoCierre().getDescripcion());
					plastic.setIdMotivoCierre(c.getMotivoCierre().getIdMotivoCierreCuentaCliente());
					// Each changed plastic gets a history entry built from its new state and
					// tagged with the operator, added to its history set before the client is
					// updated.
					PlasticoHistorial ph = new PlasticoHistorial(plastic);
					ph.setOperador(operador);
					plastic.getPlasticoHistorialSet().add(ph);
				}
	            // The holder is saved before the additional cardholders, and it is updated even if
	            // it was already closed.
	            clienteTransaccionDao.actualizarCliente(titular);
				for (Iterator iterator = adic.iterator(); iterator.hasNext();) {
					ClienteTransaccion cliente = (ClienteTransaccion) iterator.next();
					// Additional cardholders already in closed state 4 are skipped entirely,
					// including their plastics.
					if(cliente.getEstadoCliente().getIdEstadoCliente().longValue()==4)
						continue;
					cliente.setEstadoCliente(estadoClientecerrado);
	            	cliente.setHabilitadoConsumo("D");
	        		cliente.setFechaEstadoClienteFlex(fecha);
	        		cliente.setFechaHabiitadoConsumoFlex(fecha);
					// Unlike the holder's plastics, these get the inactive state, date and
					// location but no motivo cierre fields.
					for (Iterator iterator2 = cliente.getPlasticoClienteSet().iterator(); iterator2.hasNext();) {
						PlasticoCliente plastic = (PlasticoCliente) iterator2.next();
						if(plastic.getEstadoPlastico().getIdPlasticoEstado().longValue()==2)
							continue;
						plastic.setEstadoPlastico(peInactivo);
						plastic.setFechaEstado(fecha);
						plastic.setUltimamodifFlex(plastic.getFechaEstado());
						plastic.setUltimamodif(new Timestamp(plastic.getFechaEstado().getTime()));
						plastic.setPlasticoLugar(lugar);
						PlasticoHistorial ph = new PlasticoHistorial(plastic);
						ph.setOperador(operador);
						plastic.getPlasticoHistorialSet().add(ph);
					}
					clienteTransaccionDao.actualizarCliente(cliente);
				}
				
				//doy de baja los garantes del cliente
				Filtro f= new Filtro();
				f.agregarCampoOperValor("cliente.idCliente", 1, titular.getIdCliente());
    			f.agregarCampoOperValor( "activo", 8, "S" );
    			List listGarantes = garanteDao.listarTodos(f);
    			for (Iterator it = listGarantes.iterator(); it.hasNext();) {
					Garante g = (Garante) it.next();
					g.setActivo("N");
					g.setFechaBaja(fecha);
					garanteDao.actualizarGarante(g);
				}
				
				// The closure is flagged definitive last, so it is stored as definitive only when
				// every earlier update in the transaction succeeded.
				c.setEsDefinitivo("S");
				cierreCuentaClienteDao.actualizarCierreCuentaCliente(c);
            }
        });
	}


public CierreCuentaClienteDao getCierreCuentaClienteDao() {
		return cierreCuentaClienteDao;
	}

	public void setCierreCuentaClienteDao(CierreCuentaClienteDao cierreCuentaClienteDao) {
		this.cierreCuentaClienteDao = cierreCuentaClienteDao;
	}

	public PlatformTransactionManager getTransactionManager() {
		return transactionManager;
	}


	public void setTransactionManager(PlatformTransactionManager transactionManager) {
		this.transactionManager = transactionManager;
		// The template exists only after this setter runs; any write method called before it fails
		// with a NullPointerException.
		this.transactionTemplate = new TransactionTemplate(this.transactionManager);
	}




	public EstadoClienteDao getEstadoClienteDao() {
		return estadoClienteDao;
	}


	public PlasticoEstadosDao getPlasticoEstadoDao() {
		return plasticoEstadoDao;
	}


	public ClienteTransaccionDao getClienteTransaccionDao() {
		return clienteTransaccionDao;
	}


	public void setEstadoClienteDao(EstadoClienteDao estadoClienteDao) {
		this.estadoClienteDao = estadoClienteDao;
	}


	public void setPlasticoEstadoDao(PlasticoEstadosDao plasticoEstadoDao) {
		this.plasticoEstadoDao = plasticoEstadoDao;
	}


	public void setClienteTransaccionDao(ClienteTransaccionDao clienteTransaccionDao) {
		this.clienteTransaccionDao = clienteTransaccionDao;
	}


	public GaranteDao getGaranteDao() {
		return garanteDao;
	}


	public void setGaranteDao(GaranteDao garanteDao) {
		this.garanteDao = garanteDao;
	}


}
