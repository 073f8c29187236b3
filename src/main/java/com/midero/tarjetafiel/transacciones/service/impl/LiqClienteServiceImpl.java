/*
 * Exposes liquidation queries, mobile-app lookups and plastico blocking, activation and moving as
 * service methods over liqclienteDao and several plastico DAOs. Most methods run their DAO call
 * inside a Spring transaction opened by one shared TransactionTemplate. That template is built
 * only in setTransactionManager, so the setter must run before any transactional method. Classic
 * CRUD methods wrap failures in LiqClienteException or a subtype, while app-facing methods return
 * strings, booleans or null instead. The activation methods share one flow: parse the ids, load
 * cards through leerPlasticoClienteActivar, set their place, load the client and hand each card to
 * PlasticoClienteService.activarPlasticosApp.
 */
package com.midero.tarjetafiel.transacciones.service.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.commons.util.Convertidores;
import com.midero.tarjetafiel.operador.dao.OperadorDao;
import com.midero.tarjetafiel.planificadoremail.dao.EmailInColaDao;
import com.midero.tarjetafiel.planificadoremail.negocio.EmailInCola;
import com.midero.tarjetafiel.planificadoremail.negocio.ValoresParanEmail;
import com.midero.tarjetafiel.transacciones.dao.ClienteTransaccionDao;
import com.midero.tarjetafiel.transacciones.dao.LiqClienteDao;
import com.midero.tarjetafiel.transacciones.dao.PlasticoClienteDao;
import com.midero.tarjetafiel.transacciones.dao.PlasticoEstadosDao;
import com.midero.tarjetafiel.transacciones.dao.PlasticoHistorialDao;
import com.midero.tarjetafiel.transacciones.dao.impl.LiqClienteDaoHibernateImpl;
import com.midero.tarjetafiel.transacciones.exception.LiqClienteDuplicateException;
import com.midero.tarjetafiel.transacciones.exception.LiqClienteException;
import com.midero.tarjetafiel.transacciones.exception.LiqClienteNotFoundException;
import com.midero.tarjetafiel.transacciones.exception.PlasticoClienteException;
import com.midero.tarjetafiel.transacciones.negocio.BloqueoPlastico;
import com.midero.tarjetafiel.transacciones.negocio.ClienteApp;
import com.midero.tarjetafiel.transacciones.negocio.ClienteTransaccion;
import com.midero.tarjetafiel.transacciones.negocio.DetalleResumen;
import com.midero.tarjetafiel.transacciones.negocio.DisponibleCliente;
import com.midero.tarjetafiel.transacciones.negocio.LiqCliente;
import com.midero.tarjetafiel.transacciones.negocio.MovimientosPeriodoActual;
import com.midero.tarjetafiel.transacciones.negocio.Notificacion;
import com.midero.tarjetafiel.transacciones.negocio.PlasticoCliente;
import com.midero.tarjetafiel.transacciones.negocio.PlasticoEstado;
import com.midero.tarjetafiel.transacciones.negocio.PlasticoHistorial;
import com.midero.tarjetafiel.transacciones.negocio.PlasticoLugar;
import com.midero.tarjetafiel.transacciones.negocio.PlasticoMoverLugar;
import com.midero.tarjetafiel.transacciones.negocio.Promocion;
import com.midero.tarjetafiel.transacciones.negocio.UltimoResumenCuenta;
import com.midero.tarjetafiel.transacciones.service.LiqClienteService;
import com.midero.tarjetafiel.transacciones.service.PlasticoClienteService;

import java.io.StringWriter;
import java.sql.Timestamp;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.apache.velocity.VelocityContext;
import org.apache.velocity.app.Velocity;
import org.springframework.dao.DataIntegrityViolationException;
import org.springframework.orm.hibernate3.HibernateObjectRetrievalFailureException;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallback;
import org.springframework.transaction.support.TransactionCallbackWithoutResult;
import org.springframework.transaction.support.TransactionTemplate;

public class LiqClienteServiceImpl implements LiqClienteService {
	
	/**
	 * Main DAO for most methods. Both getLiqClienteFlex overloads cast it to
	 * LiqClienteDaoHibernateImpl, so those two methods need the injected instance to be of that
	 * class; otherwise the ClassCastException is wrapped in LiqClienteException.
	 */
	private LiqClienteDao liqclienteDao;
	private PlasticoHistorialDao plasticoHistorialDao;
	private PlasticoEstadosDao plasticoEstadosDao;
	private EmailInColaDao emailInColaDao;
	private PlasticoClienteDao plasticoClienteDao;
	private PlasticoClienteService plasticoClienteService;
	private ClienteTransaccionDao clienteTransaccionDao;
	private OperadorDao operadorDao;

	/**
	 * Kept only for its getter; the setter also uses it to build transactionTemplate.
	 */
	private PlatformTransactionManager transactionManager;
	
	/**
	 * One template is shared by every method of this instance. setPropagationBehavior changes this
	 * shared object, so the setting stays for later calls, including the write methods that never
	 * set it themselves. In the shown code the only value ever set is PROPAGATION_REQUIRED, so a
	 * call made inside another callback joins the outer transaction.
	 */
	private TransactionTemplate transactionTemplate;

	/**
	 * Saves the object in its own transaction. DataIntegrityViolationException is a runtime
	 * exception that the generic catch would also take, so its catch must stay first for
	 * constraint failures to surface as LiqClienteDuplicateException.
	 */
	public void grabarLiqCliente(final LiqCliente pObject) throws LiqClienteException {
		try {
			transactionTemplate.execute(new TransactionCallbackWithoutResult() {
				protected void doInTransactionWithoutResult(TransactionStatus arg0) {
					liqclienteDao.grabarLiqCliente(pObject);
				}
			});
		} catch (DataIntegrityViolationException ex) {
			String msg = "La liqcliente ya existe en la base de datos.";
			throw new LiqClienteDuplicateException(msg, ex);
		} catch (Exception e) {
			String msg = "La liqcliente no pudo ser grabada.";
			throw new LiqClienteException(msg, e);
		}
	}

	/**
	 * Returns the DAO list for the filter unchanged. Any failure, including one at commit, is
	 * rethrown as LiqClienteException with the cause attached.
	 */
	public List getLiqCliente(final Filtro filtro) throws LiqClienteException {
		try {
			transactionTemplate.setPropagationBehavior(TransactionTemplate.PROPAGATION_REQUIRED);
			return (List) transactionTemplate.execute(new TransactionCallback() {
				public Object doInTransaction(TransactionStatus status) {
					List lista = liqclienteDao.listarTodos(filtro);
					return lista;
				}
			});
		} catch (Exception e) {
			String msg = "La lista de liqcliente no pudo ser leida.";
			throw new LiqClienteException(msg, e);
		}
	}
	
	/**
	 * The template returns Object, so the result is cast back to a raw List; the element type
	 * rests on what the DAO returns.
	 */
	public List<PlasticoMoverLugar> getPlasticoLugar() throws LiqClienteException {
		try {
			transactionTemplate.setPropagationBehavior(TransactionTemplate.PROPAGATION_REQUIRED);
			return (List) transactionTemplate.execute(new TransactionCallback() {
				public Object doInTransaction(TransactionStatus status) {
					List<PlasticoMoverLugar> lista = liqclienteDao.getPlasticoLugar();
					return lista;
				}
			});
		} catch (Exception e) {
			String msg = "La lista de liqcliente no pudo ser leida.";
			throw new LiqClienteException(msg, e);
		}
	}

	/**
	 * Same as the one-argument overload, except cantidadMaxima is passed to the DAO, which applies
	 * it as the row limit.
	 */
	public List getLiqCliente(final Filtro filtro, final int cantidadMaxima) throws LiqClienteException {
		try {
			transactionTemplate.setPropagationBehavior(TransactionTemplate.PROPAGATION_REQUIRED);
			return (List) transactionTemplate.execute(new TransactionCallback() {
				public Object doInTransaction(TransactionStatus status) {
					List lista = liqclienteDao.listarTodos(filtro, cantidadMaxima);
					return lista;
				}
			});
		} catch (Exception e) {
			String msg = "La lista de liqcliente no pudo ser leida.";
			throw new LiqClienteException(msg, e);
		}
	}
	
	/**
	 * Reads through listarTodosFlex, which exists only on the Hibernate DAO class, hence the cast.
	 */
	public List getLiqClienteFlex(final Filtro filtro) throws LiqClienteException {
		try {
			transactionTemplate.setPropagationBehavior(TransactionTemplate.PROPAGATION_REQUIRED);
			return (List) transactionTemplate.execute(new TransactionCallback() {
				public Object doInTransaction(TransactionStatus status) {
					List lista = ((LiqClienteDaoHibernateImpl) liqclienteDao).listarTodosFlex(filtro);
					return lista;
				}
			});
		} catch (Exception e) {
			String msg = "La lista de liqcliente no pudo ser leida.";
			throw new LiqClienteException(msg, e);
		}
	}
	
	/* (non-Javadoc)
	 * @see com.midero.tarjetafiel.transacciones.service.LiqClienteService#getLiqClienteFlex(java.lang.Long)
	 */
	public List getLiqClienteFlex(final Long idCliente) throws LiqClienteException {
		// Overload keyed by client id instead of a Filtro. It uses the same cast and the same
		// error wrapping.
		try {
			transactionTemplate.setPropagationBehavior(TransactionTemplate.PROPAGATION_REQUIRED);
			return (List) transactionTemplate.execute(new TransactionCallback() {
				public Object doInTransaction(TransactionStatus status) {
					List lista = ((LiqClienteDaoHibernateImpl) liqclienteDao).listarTodosFlex(idCliente);
					return lista;
				}
			});
		} catch (Exception e) {
			String msg = "La lista de liqcliente no pudo ser leida.";
			throw new LiqClienteException(msg, e);
		}
	}

	/**
	 * A HibernateObjectRetrievalFailureException, which Spring's Hibernate support raises when a
	 * row cannot be loaded, becomes LiqClienteNotFoundException. Its catch is placed before the
	 * generic one so that it wins.
	 */
	public LiqCliente leerLiqCliente(final Long id) throws LiqClienteException {
		try {
			transactionTemplate.setPropagationBehavior(TransactionTemplate.PROPAGATION_REQUIRED);
			return (LiqCliente) transactionTemplate.execute(new TransactionCallback() {
				public Object doInTransaction(TransactionStatus status) {
					LiqCliente cli =  liqclienteDao.buscarLiqCliente(id);
					return cli;
				}
			});
		} catch (HibernateObjectRetrievalFailureException ex) {
			String msg = "La LiqCliente no existe en la base de datos.";
			throw new LiqClienteNotFoundException(msg, ex);
		} catch (Exception e) {
			String msg = "La liqcliente no pudo leerse desde la base de datos.";
			throw new LiqClienteException(msg, e);
		}
	}

	/**
	 * Deletes by id in its own transaction. Any failure becomes LiqClienteException.
	 */
	public void borrarLiqCliente(final Long id) throws LiqClienteException {
		try {
			transactionTemplate.execute(new TransactionCallbackWithoutResult() {
				protected void doInTransactionWithoutResult(TransactionStatus arg0) {
					liqclienteDao.borrarLiqCliente(id);
				}
			});
		} catch (Exception e) {
			String msg = "La liqcliente no pudo borrase.";
			throw new LiqClienteException(msg, e);
		}
	}

	/**
	 * Same as the id overload, but the DAO receives the entity itself.
	 */
	public void borrarLiqCliente(final LiqCliente pObject) throws LiqClienteException {
		try {
			transactionTemplate.execute(new TransactionCallbackWithoutResult() {
				protected void doInTransactionWithoutResult(TransactionStatus arg0) {
					liqclienteDao.borrarLiqCliente(pObject);
				}
			});
		} catch (Exception e) {
			String msg = "La liqcliente no pudo borrase.";
			throw new LiqClienteException(msg, e);
		}
	}

	/**
	 * The console line prints only after the DAO call returns without an exception. The commit
	 * happens after it, so a commit failure still ends in LiqClienteException.
	 */
	public void actualizarLiqCliente(final LiqCliente pObject) throws LiqClienteException {
		try {
			transactionTemplate.execute(new TransactionCallbackWithoutResult() {
				protected void doInTransactionWithoutResult(TransactionStatus arg0) {
					liqclienteDao.actualizarLiqCliente(pObject);
					System.out.println("He grabado el lote detalle de manera transaccional...");
				}
			});
		} catch (Exception e) {
			String msg = "La liqcliente no pudo actualizarse.";
			throw new LiqClienteException(msg, e);
		}
	}
	
	/**
	 * ultimasX is handed to the DAO as the number of most recent liquidations wanted for the
	 * client.
	 */
	public List listarUltimasLiquidaciones(final int ultimasX, final Long idCliente) throws LiqClienteException {
		try {
			transactionTemplate.setPropagationBehavior(TransactionTemplate.PROPAGATION_REQUIRED);
			return (List) transactionTemplate.execute(new TransactionCallback() {
				public Object doInTransaction(TransactionStatus status) {
					List lista = liqclienteDao.listarUltimasLiquidaciones(ultimasX, idCliente);
					return  lista;
				}
			});
		} catch (Exception e) {
			String msg = "La lista de LiquidacionClientes no pudo ser leida.";
			throw new LiqClienteException(msg, e);
		}
	}

	/**
	 * Runs outside transactionTemplate, so the DAO call gets no transaction from this class. The
	 * catch rethrows the same exception unchanged.
	 */
	public Double buscarPagoACuenta(Long idCliente) throws Exception{
		try {
			return this.liqclienteDao.buscarPagoACuenta(idCliente);
		} catch (Exception e) {
			throw e;
		}		
	}

	/**
	 * Same pattern as buscarPagoACuenta: no template, and any exception goes to the caller
	 * untouched.
	 */
	public Double buscarDeuda(Long idCliente) throws Exception{
		try {
			return this.liqclienteDao.buscarDeuda(idCliente);
		} catch (Exception e) {
			throw e;
		}
	}
	
	/**
	 * The inner try catches every DAO exception and returns null instead. The string it builds
	 * there is never thrown. So a missing or failing lookup yields null, and the outer catches see
	 * only errors raised by the template itself.
	 */
	public LiqCliente buscarUltimaLiquidacion(final Long idCliente) throws LiqClienteException {
		try {
			transactionTemplate.setPropagationBehavior(TransactionTemplate.PROPAGATION_REQUIRED);
			return (LiqCliente) transactionTemplate.execute(new TransactionCallback() {
				public Object doInTransaction(TransactionStatus status) {
					LiqCliente cli = null;
					try {
						cli = liqclienteDao.buscarUltimaLiquidacion(idCliente);
					} catch (Exception e) {
						String msg = "La LiqCliente no existe en la base de datos.";
					}
					return cli;
				}
			});
		} catch (HibernateObjectRetrievalFailureException ex) {
			String msg = "La LiqCliente no existe en la base de datos.";
			throw new LiqClienteNotFoundException(msg, ex);
		} catch (Exception e) {
			String msg = "La liqcliente no pudo leerse desde la base de datos.";
			throw new LiqClienteException(msg, e);
		}
	}
	
	/**
	 * No try block here, so runtime exceptions from the DAO or the template reach the caller
	 * without wrapping. The same holds for the String and Long delegates that follow.
	 */
	public String getBajaRevistaCliente(final Long idCliente) {
		transactionTemplate.setPropagationBehavior(TransactionTemplate.PROPAGATION_REQUIRED);
		return (String) transactionTemplate.execute(new TransactionCallback() {
			public Object doInTransaction(TransactionStatus status) {
				String big = liqclienteDao.getBajaRevistaCliente(idCliente);
				return big;
			}
		});
	}
	
	public String getDesbloqueRepactacion(final Long idCliente) {
		transactionTemplate.setPropagationBehavior(TransactionTemplate.PROPAGATION_REQUIRED);
		return (String) transactionTemplate.execute(new TransactionCallback() {
			public Object doInTransaction(TransactionStatus status) {
				String big = liqclienteDao.getDesbloqueRepactacion(idCliente);
				return big;
			}
		});
	}
	
	public String buscarRecomiendaApp() {
		transactionTemplate.setPropagationBehavior(TransactionTemplate.PROPAGATION_REQUIRED);
		return (String) transactionTemplate.execute(new TransactionCallback() {
			public Object doInTransaction(TransactionStatus status) {
				String big = liqclienteDao.buscarRecomiendaApp();
				return big;
			}
		});
	}
	
	/**
	 * Passes the operator id to the DAO together with the client. The returned string is whatever
	 * the DAO produces.
	 */
	public String bajaRevistaCliente(final Long idCliente,final  Long operador) {
		transactionTemplate.setPropagationBehavior(TransactionTemplate.PROPAGATION_REQUIRED);
		return (String) transactionTemplate.execute(new TransactionCallback() {
			public Object doInTransaction(TransactionStatus status) {
				String big = liqclienteDao.bajaRevistaCliente(idCliente,operador);
				return big;
			}
		});
	}
	
	/**
	 * Resolves an id from card number and dni through the DAO. It may be null if the DAO returns
	 * null.
	 */
	public Long buscarTitularApp(final String tarjeta,final  String dni) {
		transactionTemplate.setPropagationBehavior(TransactionTemplate.PROPAGATION_REQUIRED);
		return (Long) transactionTemplate.execute(new TransactionCallback() {
			public Object doInTransaction(TransactionStatus status) {
				Long big = liqclienteDao.buscarTitularApp(tarjeta,dni);
				return big;
			}
		});
	}
	
	/**
	 * Renders the first queued notification for registro and tipoNotificacion as text. It copies
	 * each ValoresParanEmail name/value pair into a VelocityContext, then evaluates the template
	 * text from getHistoricoPlan().getArchivoTemp(). With no queued rows it returns a single
	 * space. Any exception escaping the template is printed and replaced by a new Exception with
	 * no message or cause.
	 */
	public String buscarNotificacionApp(final String registro, final int tipoNotificacion ) throws Exception  {
		try {
			transactionTemplate.setPropagationBehavior(TransactionTemplate.PROPAGATION_REQUIRED);
			return (String) transactionTemplate.execute(new TransactionCallback() {
				public Object doInTransaction(TransactionStatus status) {
					// The writer is created before rendering, so output written before a Velocity
					// failure is still returned.
					StringWriter swOut = new StringWriter();
					List listarEmail = emailInColaDao.buscarNotificacionApp(registro,tipoNotificacion);
					// Only element 0 is used when the DAO returns several rows.
					if(listarEmail.size() > 0){
						try {
							Velocity.init();
							EmailInCola emailInCola = (EmailInCola) listarEmail.get(0);
							VelocityContext context = new VelocityContext();
							// The parameter set is turned into a list so it can be walked with a
							// typed iterator. If two values share a name, the later put replaces
							// the earlier one.
							List lstValores = Convertidores.setToList(emailInCola.getValoresParam());
							Iterator<ValoresParanEmail> iterParam = lstValores.iterator();
							while (iterParam.hasNext()) {
								ValoresParanEmail valor = iterParam.next();
								context.put(valor.getNombre(), valor.getValor());
							}
							// "Velocity Log" is only the log tag Velocity attaches to messages
							// about this template. The boolean result is not checked; failure is
							// detected only by the exception path.
							Boolean badges = Velocity.evaluate(context, swOut, "Velocity Log", emailInCola.getHistoricoPlan().getArchivoTemp());
						} catch (Exception e) {
							e.printStackTrace();
						}	
						return  swOut.toString();
					} 
					return " ";
				}
			});
			
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception();
		}
	}
	
	public Long buscarClienteApp(final String tarjeta,final  String dni) {
		transactionTemplate.setPropagationBehavior(TransactionTemplate.PROPAGATION_REQUIRED);
		return (Long) transactionTemplate.execute(new TransactionCallback() {
			public Object doInTransaction(TransactionStatus status) {
				Long big = liqclienteDao.buscarClienteApp(tarjeta,dni);
				return big;
			}
		});
	}
	
	/**
	 * Blocks one plastico found from registro and dni, and returns a user-facing message in every
	 * case. The logApp call runs first and joins this transaction, so it shares this transaction's
	 * commit.
	 */
	public String bloqueoPastico(final String idregistro, final  String dni) {
		transactionTemplate.setPropagationBehavior(TransactionTemplate.PROPAGATION_REQUIRED);
		return (String) transactionTemplate.execute(new TransactionCallback() {
			public Object doInTransaction(TransactionStatus status) {
				try {
						logApp(idregistro,5);
						// A false flag returns the already-blocked message without touching any
						// record. A null flag fails on unboxing, and the catch below turns that
						// into the cannot-block message.
						Boolean  estado = liqclienteDao.getAppBloqueoPlastico(dni);
						if (estado == false){
							return "El plastico ya se encuentra bloqueado";
						} else {
							Long big = liqclienteDao.buscarPlasticoActivo(idregistro, dni);
							// The filter combines the plastico id returned by buscarPlasticoActivo
							// with state "1" and place "4". Filtro builds the query from these
							// three conditions.
							Filtro _filtro = new Filtro("plasticoCliente.idPlasticocliente", 1, big);
							_filtro.agregarCampoOperValor("plasticoEstado.idPlasticoEstado", 1, "1");
							_filtro.agregarCampoOperValor("plasticoLugar.idPlasticoLugar", 1, "4");
							List list = plasticoHistorialDao.listar(_filtro);
							Iterator iterator = list.iterator();
							// With an empty result, next() throws NoSuchElementException, and the
							// catch below answers with the cannot-block message. The null check
							// that follows covers only a null element.
							PlasticoHistorial plasticoHistorial = (PlasticoHistorial) iterator.next();
							if (plasticoHistorial == null){
								return "No puede bloquear el plastico";
							} else {
								// The state loaded with id 2 is written to both the history row
								// and its PlasticoCliente, each with a fresh timestamp, so the two
								// stay consistent.
								PlasticoEstado plasticoEstado = plasticoEstadosDao.buscarPlasticoEstado(2l);
								plasticoHistorial.setPlasticoEstado(plasticoEstado);
								plasticoHistorial.setFechaEstado(new java.sql.Timestamp(new Date().getTime()));
								plasticoHistorial.getPlasticoCliente().setEstadoPlastico(plasticoEstado);
								plasticoHistorial.getPlasticoCliente().setFechaEstado(new Date());
								// The history is saved before the DAO records the app block for
								// this dni and registro. Both steps share the callback's
								// transaction.
								plasticoHistorialDao.guardar(plasticoHistorial);
								liqclienteDao.registrarBloqueoPasticoApp(dni, idregistro);
								return "Se bloqueo el plastico";
							}					 
						}						
				} catch (Exception e) {
					// Any failure becomes the same message. Because the callback then returns
					// normally, the template commits unless the transaction was already marked
					// rollback-only.
					return "No puede bloquear el plastico";
				}
			}
		});
	}

	/**
	 * Blocks every plastico of the client that matches state "1" and place "4". An empty match
	 * still returns the success message.
	 */
	public String bloqueoPlasticosCliente( final Long idCliente, final  String idOperador) {
		transactionTemplate.setPropagationBehavior(TransactionTemplate.PROPAGATION_REQUIRED);
		return (String) transactionTemplate.execute(new TransactionCallback() {
			public Object doInTransaction(TransactionStatus status) {
				try {
							Filtro _filtro = new Filtro("clienteTransaccion.idCliente", 1, idCliente);
							_filtro.agregarCampoOperValor("estadoPlastico.idPlasticoEstado", 1, "1");
							_filtro.agregarCampoOperValor("plasticoLugar.idPlasticoLugar", 1, "4");
							List list = plasticoClienteDao.listarTodos(_filtro);
							Iterator iterator = list.iterator();
							PlasticoCliente plastico = null;
							while (iterator.hasNext()) {
								plastico = (PlasticoCliente) iterator.next();
								if (plastico == null){
									return "No puede bloquear el plastico";
								} else {
									// For each card: set state id 2 and the date, save a history
									// entry with the operator, then update the card through
									// PlasticoClienteService.
									PlasticoEstado plasticoEstado = plasticoEstadosDao.buscarPlasticoEstado(2l);
									plastico.setEstadoPlastico(plasticoEstado);
									plastico.setFechaEstado(new Date());
									// idOperador is parsed and looked up again for each card. A
									// non-numeric value throws NumberFormatException, which ends
									// in the cannot-block message.
									plasticoClienteService.guardarHistorialPlastico(plastico, operadorDao.buscarOperador(new Long(idOperador)));
									plasticoClienteService.actualizarPlasticoCliente(plastico);
								}
							}
								return "Se bloqueo el plastico";
				} catch (Exception e) {
					return "No puede bloquear el plastico";
				}
			}
		});
	}
	
	/**
	 * Activates the cards matching account, lot and operation, recording the fixed operator id
	 * 1233. Unparsable ids or any other failure give false. No matching cards counts as success
	 * and returns true without any write. This method opens no transaction of its own; each write
	 * runs in whatever transaction the DAOs and PlasticoClienteService provide.
	 */
	public Boolean activarPlastico(String codCuenta,String codLote,String codOperacion, String documento,String apellido, String nombre) {
		
		try {
			Long codCuentaTxt = new Long(codCuenta);
			Long codLoteTxt = new Long(codLote);
			Long codOperacionTxt = new Long(codOperacion);
			
			List<PlasticoCliente> plasticosAGuardar = leerPlasticoClienteActivar(codCuentaTxt, codLoteTxt, codOperacionTxt);

			if (plasticosAGuardar.isEmpty()) {
				return true;
			}
			// Target place id 4. Cards are compared to it with PlasticoLugar.equals, so only cards
			// not already at that place are reassigned.
			PlasticoLugar lugarCambiado = new PlasticoLugar(4l);
			PlasticosWrapper plasticoWrapper = new PlasticosWrapper();
			PlasticoEstado estadoActivado = plasticoEstadosDao.buscarPlasticoEstado(1l);
			PlasticoEstado estadoDesactivado = plasticoEstadosDao.buscarPlasticoEstado(2l);
			Iterator<PlasticoCliente> plasIt = plasticosAGuardar.iterator();
			try {
					String leyendaPlastico = "el plastico";
				if (plasticosAGuardar.size() > 1) {
					leyendaPlastico = "los plasticos";
					}
				while (plasIt.hasNext()) {
					PlasticoCliente plasticoCambiar = plasIt.next();
					if (!lugarCambiado.equals(plasticoCambiar.getPlasticoLugar())) {
						// Se actualiza el lugar.
						plasticoCambiar.setPlasticoLugar(lugarCambiado);
						// The state chosen for the wrapper depends only on the action of
						// lugarCambiado, so every reassigned card leads to the same choice.
						if (PlasticoLugar.HABILITA.equals(lugarCambiado.getAccion())) {
							plasticoWrapper.setEstado(estadoActivado);
						} else if (PlasticoLugar.DESHABILITA.equals(lugarCambiado.getAccion())) {
							plasticoWrapper.setEstado(estadoDesactivado);
						}
						continue;
					}
				}
				plasticoWrapper.setPlasticos(plasticosAGuardar);
				// The account number is used as the client id for the lookup. The client's closing
				// day is filled from getDiaPagoCliente before the client is handed to the service.
				ClienteTransaccion cliente = clienteTransaccionDao.buscarCliente(codCuentaTxt);
				cliente.setDiaCierre(clienteTransaccionDao.getDiaPagoCliente(cliente.getId()));
				
				Iterator<PlasticoCliente> plasticosIt = plasticoWrapper.getPlasticos().iterator();
					 while(plasticosIt.hasNext()) {
							PlasticoCliente pObject = plasticosIt.next();
							// Every card is activated with the operation of the first card in the
							// list. The operator is looked up on every pass.
							plasticoClienteService.activarPlasticosApp(pObject,cliente,estadoActivado, estadoDesactivado , plasticoWrapper.getPlasticos().get(0).getOperacion(),operadorDao.buscarOperador(1233l),documento,apellido,nombre);
						}
			} catch (PlasticoClienteException e) {
					e.printStackTrace();
					return false;
			} catch (Exception e) {
					return false;
				}
			return true;
		} catch (Exception e) {
			return false;
		}
	}
	
	/**
	 * Same flow as activarPlastico, except the operator id comes from the caller instead of being
	 * fixed.
	 */
	public Boolean activarPlasticoNuevo(String codCuenta,String codLote,String codOperacion, String documento,String apellido, String nombre, Long operador) {
		
		try {
			Long codCuentaTxt = new Long(codCuenta);
			Long codLoteTxt = new Long(codLote);
			Long codOperacionTxt = new Long(codOperacion);
			
			List<PlasticoCliente> plasticosAGuardar = leerPlasticoClienteActivar(codCuentaTxt, codLoteTxt, codOperacionTxt);

			if (plasticosAGuardar.isEmpty()) {
				return true;
			}
			PlasticoLugar lugarCambiado = new PlasticoLugar(4l);
			PlasticosWrapper plasticoWrapper = new PlasticosWrapper();
			PlasticoEstado estadoActivado = plasticoEstadosDao.buscarPlasticoEstado(1l);
			PlasticoEstado estadoDesactivado = plasticoEstadosDao.buscarPlasticoEstado(2l);
			Iterator<PlasticoCliente> plasIt = plasticosAGuardar.iterator();
			try {
					String leyendaPlastico = "el plastico";
				if (plasticosAGuardar.size() > 1) {
					leyendaPlastico = "los plasticos";
					}
				while (plasIt.hasNext()) {
					PlasticoCliente plasticoCambiar = plasIt.next();
					if (!lugarCambiado.equals(plasticoCambiar.getPlasticoLugar())) {
						// Se actualiza el lugar.
						plasticoCambiar.setPlasticoLugar(lugarCambiado);
						if (PlasticoLugar.HABILITA.equals(lugarCambiado.getAccion())) {
							plasticoWrapper.setEstado(estadoActivado);
						} else if (PlasticoLugar.DESHABILITA.equals(lugarCambiado.getAccion())) {
							plasticoWrapper.setEstado(estadoDesactivado);
						}
						continue;
					}
				}
				plasticoWrapper.setPlasticos(plasticosAGuardar);
				ClienteTransaccion cliente = clienteTransaccionDao.buscarCliente(codCuentaTxt);
				cliente.setDiaCierre(clienteTransaccionDao.getDiaPagoCliente(cliente.getId()));
				
				Iterator<PlasticoCliente> plasticosIt = plasticoWrapper.getPlasticos().iterator();
					 while(plasticosIt.hasNext()) {
							PlasticoCliente pObject = plasticosIt.next();
							// A null or unknown operador reaches buscarOperador unchanged.
							// Whatever it throws ends up as false.
							plasticoClienteService.activarPlasticosApp(pObject,cliente,estadoActivado, estadoDesactivado , plasticoWrapper.getPlasticos().get(0).getOperacion(),operadorDao.buscarOperador(operador),documento,apellido,nombre);
						}
			} catch (PlasticoClienteException e) {
					e.printStackTrace();
					return false;
			} catch (Exception e) {
					return false;
				}
			return true;
		} catch (Exception e) {
			return false;
		}
	}
	
	/**
	 * Moves every card matched by each PlasticoMoverLugar entry to LugarPlastico, copying that
	 * entry's observacionNew onto each card first. Entries with no matching cards are skipped. The
	 * first exception stops all remaining entries and returns the error text. This method opens no
	 * transaction, so whether earlier moves persist depends on PlasticoClienteService.
	 */
	public String cambiarLugarPlastico(List<PlasticoMoverLugar> plasticos,Long operador,Long LugarPlastico) {

		Iterator<PlasticoMoverLugar> plasIt = plasticos.iterator();
		try {
			while (plasIt.hasNext()) {
				PlasticoMoverLugar plasticoCambiar = plasIt.next();
				// Uses the same lookup as activation, so only cards whose place action matches
				// PlasticoLugar.CONFIRMA are returned.
				List<PlasticoCliente> plasticosAGuardar = leerPlasticoClienteActivar(plasticoCambiar.getCuenta(), plasticoCambiar.getNumeroLote(),plasticoCambiar.getOperacion());
				
				if (!plasticosAGuardar.isEmpty()) {
						Iterator<PlasticoCliente> plasIt1 = plasticosAGuardar.iterator();
						 while(plasIt1.hasNext()) {
							PlasticoCliente plastico = plasIt1.next();
							plastico.setObservacion(plasticoCambiar.getObservacionNew());
							plasticoClienteService.cambiarLugarPlastico(plastico, operadorDao.buscarOperador(operador), LugarPlastico);
						}
				}
			}
			return "Plasticos movidos de lugar correctamente ";
		} catch (Exception e) {
			return "Errores en el movimiento de los plasticos ";
		}
	}
	
	/**
	 * Same flow as activarPlasticoNuevo. In addition, each card gets parentesco and fechaEntrega
	 * set before it is passed to the service, so those values travel with the activation.
	 */
	public Boolean activarPlasticoFechaCarga(String codCuenta,String codLote,String codOperacion, String documento,String apellido, String nombre, Long operador, String parentesco, String fechaEntrega) {
		
		try {
			Long codCuentaTxt = new Long(codCuenta);
			Long codLoteTxt = new Long(codLote);
			Long codOperacionTxt = new Long(codOperacion);
			
			List<PlasticoCliente> plasticosAGuardar = leerPlasticoClienteActivar(codCuentaTxt, codLoteTxt, codOperacionTxt);

			if (plasticosAGuardar.isEmpty()) {
				return true;
			}
			PlasticoLugar lugarCambiado = new PlasticoLugar(4l);
			PlasticosWrapper plasticoWrapper = new PlasticosWrapper();
			PlasticoEstado estadoActivado = plasticoEstadosDao.buscarPlasticoEstado(1l);
			PlasticoEstado estadoDesactivado = plasticoEstadosDao.buscarPlasticoEstado(2l);
			Iterator<PlasticoCliente> plasIt = plasticosAGuardar.iterator();
			try {
					String leyendaPlastico = "el plastico";
				if (plasticosAGuardar.size() > 1) {
					leyendaPlastico = "los plasticos";
					}
				while (plasIt.hasNext()) {
					PlasticoCliente plasticoCambiar = plasIt.next();
					if (!lugarCambiado.equals(plasticoCambiar.getPlasticoLugar())) {
						// Se actualiza el lugar.
						plasticoCambiar.setPlasticoLugar(lugarCambiado);
						if (PlasticoLugar.HABILITA.equals(lugarCambiado.getAccion())) {
							plasticoWrapper.setEstado(estadoActivado);
						} else if (PlasticoLugar.DESHABILITA.equals(lugarCambiado.getAccion())) {
							plasticoWrapper.setEstado(estadoDesactivado);
						}
						continue;
					}
				}
				plasticoWrapper.setPlasticos(plasticosAGuardar);
				ClienteTransaccion cliente = clienteTransaccionDao.buscarCliente(codCuentaTxt);
				cliente.setDiaCierre(clienteTransaccionDao.getDiaPagoCliente(cliente.getId()));
				
				Iterator<PlasticoCliente> plasticosIt = plasticoWrapper.getPlasticos().iterator();
					 while(plasticosIt.hasNext()) {
							PlasticoCliente pObject = plasticosIt.next();
							pObject.setParentesco(parentesco);
							pObject.setFechaEntrega(fechaEntrega);
							plasticoClienteService.activarPlasticosApp(pObject,cliente,estadoActivado, estadoDesactivado , plasticoWrapper.getPlasticos().get(0).getOperacion(),operadorDao.buscarOperador(operador),documento,apellido,nombre);
						}
			} catch (PlasticoClienteException e) {
					e.printStackTrace();
					return false;
			} catch (Exception e) {
					return false;
				}
			return true;
		} catch (Exception e) {
			return false;
		}
	}
	
	/**
	 * Activation with optional automatic tramites. An empty card list returns true before any
	 * tramite is written. lineaCredito and observacion are compared to "SI" with equals, so a null
	 * value throws and the method returns false.
	 */
	public Boolean activarPlasticoTramite(String codCuenta,String codLote,String codOperacion, String documento,String apellido, String nombre,Long operador, String parentesco,String fechaEntrega,String lineaCredito, String observacion, String observacionTexto) {
		
		try {
			Long codCuentaTxt = new Long(codCuenta);
			Long codLoteTxt = new Long(codLote);
			Long codOperacionTxt = new Long(codOperacion);
			
			List<PlasticoCliente> plasticosAGuardar = leerPlasticoClienteActivar(codCuentaTxt, codLoteTxt, codOperacionTxt);

			if (plasticosAGuardar.isEmpty()) {
				return true;
			}
			// Tramite rows are inserted before any card is touched. They are not undone if the
			// activation below fails.
			if (lineaCredito.equals("SI")) {
				liqclienteDao.insetarTramiteAutomaticoCredito(codCuentaTxt, lineaCredito, operador);
			}
			if (observacion.equals("SI")) {
				liqclienteDao.insetarTramiteAutomaticoObs(codCuentaTxt, observacion,observacionTexto,operador);
			}
			PlasticoLugar lugarCambiado = new PlasticoLugar(4l);
			PlasticosWrapper plasticoWrapper = new PlasticosWrapper();
			PlasticoEstado estadoActivado = plasticoEstadosDao.buscarPlasticoEstado(1l);
			PlasticoEstado estadoDesactivado = plasticoEstadosDao.buscarPlasticoEstado(2l);
			Iterator<PlasticoCliente> plasIt = plasticosAGuardar.iterator();
			try {
					String leyendaPlastico = "el plastico";
				if (plasticosAGuardar.size() > 1) {
					leyendaPlastico = "los plasticos";
					}
				while (plasIt.hasNext()) {
					PlasticoCliente plasticoCambiar = plasIt.next();
					if (!lugarCambiado.equals(plasticoCambiar.getPlasticoLugar())) {
						// Se actualiza el lugar.
						plasticoCambiar.setPlasticoLugar(lugarCambiado);
						if (PlasticoLugar.HABILITA.equals(lugarCambiado.getAccion())) {
							plasticoWrapper.setEstado(estadoActivado);
						} else if (PlasticoLugar.DESHABILITA.equals(lugarCambiado.getAccion())) {
							plasticoWrapper.setEstado(estadoDesactivado);
						}
						continue;
					}
				}
				plasticoWrapper.setPlasticos(plasticosAGuardar);
				ClienteTransaccion cliente = clienteTransaccionDao.buscarCliente(codCuentaTxt);
				cliente.setDiaCierre(clienteTransaccionDao.getDiaPagoCliente(cliente.getId()));
				
				Iterator<PlasticoCliente> plasticosIt = plasticoWrapper.getPlasticos().iterator();
					 while(plasticosIt.hasNext()) {
							PlasticoCliente pObject = plasticosIt.next();
							// As in activarPlasticoFechaCarga, parentesco and fechaEntrega are
							// copied onto each card before activation.
							pObject.setParentesco(parentesco);
							pObject.setFechaEntrega(fechaEntrega);
							plasticoClienteService.activarPlasticosApp(pObject,cliente,estadoActivado, estadoDesactivado , plasticoWrapper.getPlasticos().get(0).getOperacion(),operadorDao.buscarOperador(operador),documento,apellido,nombre);
						}
			} catch (PlasticoClienteException e) {
					e.printStackTrace();
					return false;
			} catch (Exception e) {
					return false;
				}
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Builds the card query used by all activation and move methods, then runs it without a
	 * transaction from this class. The client condition compares clienteTransaccion.idCliente,
	 * using operator code 10, with a parenthesized HQL subquery. That subquery selects the id
	 * itself plus every client whose idTitular is that id. Lot and operation are then matched with
	 * operator code 1.
	 */
	public List<PlasticoCliente> leerPlasticoClienteActivar(Long idCliente, Long idLote, Long idOperacion) {
		Filtro filtro = new Filtro();
		filtro.agregarCampo("clienteTransaccion.idCliente");
		filtro.agregarOperador(10);

		// Busco tanto por idCliente y por idCliente titular
		StringBuffer hql = new StringBuffer();
		// The id is concatenated straight into the HQL. For example, idCliente 500 gives "SELECT
		// DISTINCT cli.idCliente FROM ClienteTransaccion cli WHERE cli.idTitular = 500 OR
		// cli.idCliente = 500".
		hql.append("SELECT DISTINCT cli.idCliente FROM ClienteTransaccion cli WHERE cli.idTitular = " + idCliente + " OR cli.idCliente = " + idCliente);
		filtro.agregarValor("(" + hql.toString() + ")");
		filtro.agregarCampoOperValor("plasticoLote.idPlastLote",
				1, idLote);
		filtro.agregarCampoOperValor("operacion.idPlasticoOperacion",
				1, idOperacion);
		// Restricts results to cards whose place action matches PlasticoLugar.CONFIRMA, wrapped in
		// parentheses as the value for operator code 10.
		filtro.agregarCampoOperValor("plasticoLugar.accion",
				10, "(" + PlasticoLugar.CONFIRMA + ")");
		List<PlasticoCliente> plastico=plasticoClienteDao.listarTodos(filtro);
	
		
		return plastico;
		
	}
	
	/**
	 * Returns the DAO's Boolean as is; a null from the DAO reaches the caller as null.
	 */
	public Boolean buscarRegistracionApp(final String idregistro) {
		transactionTemplate.setPropagationBehavior(TransactionTemplate.PROPAGATION_REQUIRED);
		return (Boolean) transactionTemplate.execute(new TransactionCallback() {
			public Object doInTransaction(TransactionStatus status) {
				Boolean big = liqclienteDao.buscarRegistracionApp(idregistro);
				return big;
			}
		});
	}

	/**
	 * Available-balance data for the app registration id, passed through from the DAO in a
	 * transaction.
	 */
	public DisponibleCliente buscarDiponibleApp(final String idregistro) {
		transactionTemplate.setPropagationBehavior(TransactionTemplate.PROPAGATION_REQUIRED);
		return (DisponibleCliente) transactionTemplate.execute(new TransactionCallback() {
			public Object doInTransaction(TransactionStatus status) {
				DisponibleCliente big = liqclienteDao.buscarDiponibleApp(idregistro);
				return big;
			}
		});
	}
	
	public UltimoResumenCuenta buscarUltimoResumenCuenta(final String idregistro) {
		transactionTemplate.setPropagationBehavior(TransactionTemplate.PROPAGATION_REQUIRED);
		return (UltimoResumenCuenta) transactionTemplate.execute(new TransactionCallback() {
			public Object doInTransaction(TransactionStatus status) {
				UltimoResumenCuenta big = liqclienteDao.buscarUltimoResumenCuenta(idregistro);
				return big;
			}
		});
	}
	
	/**
	 * fecha is passed as a string; the DAO decides its format.
	 */
	public List<DetalleResumen> buscarDetalleResumenCuenta(final String idregistro, final String fecha) {
		transactionTemplate.setPropagationBehavior(TransactionTemplate.PROPAGATION_REQUIRED);
		return (List<DetalleResumen>) transactionTemplate.execute(new TransactionCallback() {
			public Object doInTransaction(TransactionStatus status) {
				List<DetalleResumen> big = liqclienteDao.buscarDetalleResumenCuenta(idregistro, fecha);
				return big;
			}
		});
	}
	
	/**
	 * Write delegates like this one do not set propagation; they use whatever the shared template
	 * last received.
	 */
	public void updateBloqueoPasticoApp(final String dni) {
				transactionTemplate.execute(new TransactionCallbackWithoutResult() {
					protected void doInTransactionWithoutResult(TransactionStatus arg0) {
						liqclienteDao.updateBloqueoPasticoApp(dni);
					}
				});
	}
	
	public void updateTramiteAutomatico(final Long tramite) {
		transactionTemplate.execute(new TransactionCallbackWithoutResult() {
			protected void doInTransactionWithoutResult(TransactionStatus arg0) {
				liqclienteDao.updateTramiteAutomatico(tramite);
			}
		});
	}
	
	/**
	 * Returns the DAO's list of dni rows for blocking; the result is cast from Object.
	 */
	public List<BloqueoPlastico> buscarDniParaBloquear() {
		transactionTemplate.setPropagationBehavior(TransactionTemplate.PROPAGATION_REQUIRED);
		return (List<BloqueoPlastico>) transactionTemplate.execute(new TransactionCallback() {
			public Object doInTransaction(TransactionStatus status) {
				List<BloqueoPlastico> big = liqclienteDao.buscarDniParaBloquear();
				return big;
			}
		});
	}
	
	/**
	 * Lists clients pending automatic tramites using the same BloqueoPlastico row type.
	 */
	public List<BloqueoPlastico> buscarClienteTramiteAtomatico() {
		transactionTemplate.setPropagationBehavior(TransactionTemplate.PROPAGATION_REQUIRED);
		return (List<BloqueoPlastico>) transactionTemplate.execute(new TransactionCallback() {
			public Object doInTransaction(TransactionStatus status) {
				List<BloqueoPlastico> big = liqclienteDao.buscarClienteTramiteAtomatico();
				return big;
			}
		});
	}
	
	public ClienteApp buscarClienteRegApp(final String idregistro) {
		transactionTemplate.setPropagationBehavior(TransactionTemplate.PROPAGATION_REQUIRED);
		return (ClienteApp) transactionTemplate.execute(new TransactionCallback() {
			public Object doInTransaction(TransactionStatus status) {
				ClienteApp big = liqclienteDao.buscarClienteRegApp(idregistro);
				return big;
			}
		});
	}
	
	/**
	 * Current-period movements for the registration id and fecha, returned as the DAO gives them.
	 */
	public List<MovimientosPeriodoActual> movimientosPeriodoActual(final String idregistro, final String fecha) {
		transactionTemplate.setPropagationBehavior(TransactionTemplate.PROPAGATION_REQUIRED);
		return (List<MovimientosPeriodoActual>) transactionTemplate.execute(new TransactionCallback() {
			public Object doInTransaction(TransactionStatus status) {
				List<MovimientosPeriodoActual> big = liqclienteDao.movimientosPeriodoActual(idregistro, fecha);
				return big;
			}
		});
	}
	
	public List<Notificacion> buscarNotificacionesCliente(final Long idCliente) {
		transactionTemplate.setPropagationBehavior(TransactionTemplate.PROPAGATION_REQUIRED);
		return (List<Notificacion>) transactionTemplate.execute(new TransactionCallback() {
			public Object doInTransaction(TransactionStatus status) {
				List<Notificacion> big = liqclienteDao.buscarNotificacionesCliente(idCliente);
				return big;
			}
		});
	}
	
	/**
	 * Passes every registration field to the DAO in one transaction; the DAO defines which ones
	 * may be null.
	 */
	public void registrarApp(final String nomdoc,final String nrotarjeta,final String idregistracion,final String nombreapellido,final Long idCliente,final Long cliente,final String mail,final String resumenmail) {
		transactionTemplate.execute(new TransactionCallbackWithoutResult() {
			protected void doInTransactionWithoutResult(TransactionStatus arg0) {
				liqclienteDao.registrarApp( nomdoc, nrotarjeta, idregistracion, nombreapellido, idCliente, cliente, mail, resumenmail);
			}
		});
	}
	
	public void bajaRegistracionApp(final String idregistracion) {
		transactionTemplate.execute(new TransactionCallbackWithoutResult() {
			protected void doInTransactionWithoutResult(TransactionStatus arg0) {
				liqclienteDao.bajaRegistracionApp( idregistracion);
			}
		});
	}
	
	public void inserirPromocion(final Promocion promocion) {
		transactionTemplate.execute(new TransactionCallbackWithoutResult() {
			protected void doInTransactionWithoutResult(TransactionStatus arg0) {
				liqclienteDao.inserirPromocion(promocion);
			}
		});
	}
	
	/**
	 * When called from inside another callback, as bloqueoPastico does, it joins that transaction.
	 * Otherwise it commits on its own.
	 */
	public void logApp(final String idregistro, final int tipo) {
			transactionTemplate.execute(new TransactionCallbackWithoutResult() {
				protected void doInTransactionWithoutResult(TransactionStatus arg0) {
					liqclienteDao.logApp(idregistro, tipo);
				}
			});
	}
	
	public void appResumenMail(final String idregistro, final String mail) {
		transactionTemplate.execute(new TransactionCallbackWithoutResult() {
			protected void doInTransactionWithoutResult(TransactionStatus arg0) {
				liqclienteDao.appResumenMail(idregistro, mail);
			}
		});
	}
	
	public Promocion buscarPromocionesApp() {
		transactionTemplate.setPropagationBehavior(TransactionTemplate.PROPAGATION_REQUIRED);
		return (Promocion) transactionTemplate.execute(new TransactionCallback() {
			public Object doInTransaction(TransactionStatus status) {
				Promocion big = liqclienteDao.buscarPromocionesApp();
				return big;
			}
		});
	}
	
	/**
	 * The DAO does the work and builds the returned text; this method only adds the transaction.
	 */
	public String haceDesbloqueoPagoM(final Long idCliente, final Long operador) {
		transactionTemplate.setPropagationBehavior(TransactionTemplate.PROPAGATION_REQUIRED);
		return (String) transactionTemplate.execute(new TransactionCallback() {
			public Object doInTransaction(TransactionStatus status) {
				String big = liqclienteDao.haceDesbloqueoPagoM(idCliente,operador);
				return big;
			}
		});
	}
	
	public String getEnvioResumen(final Long idCliente) {
		transactionTemplate.setPropagationBehavior(TransactionTemplate.PROPAGATION_REQUIRED);
		return (String) transactionTemplate.execute(new TransactionCallback() {
			public Object doInTransaction(TransactionStatus status) {
				String big = liqclienteDao.getEnvioResumen(idCliente);
				return big;
			}
		});
	}
	
	public String adminEnvioResumen(final Long idCliente,final Long operador) {
		transactionTemplate.setPropagationBehavior(TransactionTemplate.PROPAGATION_REQUIRED);
		return (String) transactionTemplate.execute(new TransactionCallback() {
			public Object doInTransaction(TransactionStatus status) {
				String big = liqclienteDao.adminEnvioResumen(idCliente,operador);
				return big;
			}
		});
	}
	
	/**
	 * Same null-on-failure pattern as buscarUltimaLiquidacion, but it reads through the DAO's
	 * getUltimaLiquidacion.
	 */
	public LiqCliente getUltimaLiquidacion(final Long idCliente) throws LiqClienteException {
		try {
			transactionTemplate.setPropagationBehavior(TransactionTemplate.PROPAGATION_REQUIRED);
			return (LiqCliente) transactionTemplate.execute(new TransactionCallback() {
				public Object doInTransaction(TransactionStatus status) {
					LiqCliente cli = null;
					try {
						cli = liqclienteDao.getUltimaLiquidacion(idCliente);
					} catch (Exception e) {
						String msg = "La LiqCliente no existe en la base de datos.";
					}
					return cli;
				}
			});
		} catch (HibernateObjectRetrievalFailureException ex) {
			String msg = "La LiqCliente no existe en la base de datos.";
			throw new LiqClienteNotFoundException(msg, ex);
		} catch (Exception e) {
			String msg = "La liqcliente no pudo leerse desde la base de datos.";
			throw new LiqClienteException(msg, e);
		}
	}
	
	// GETTERS Y SETTERS
	public LiqClienteDao getLiqClienteDao() {
		return liqclienteDao;
	}

	public void setLiqClienteDao(LiqClienteDao liqclienteDao) {
		this.liqclienteDao = liqclienteDao;
	}
	
	public PlatformTransactionManager getTransactionManager() {
		return transactionManager;
	}

	/**
	 * Builds a fresh TransactionTemplate on each call. Calling it again therefore replaces the
	 * shared template and drops any propagation set on the old one.
	 */
	public void setTransactionManager(PlatformTransactionManager transactionManager) {
		this.transactionManager = transactionManager;
		this.transactionTemplate = new TransactionTemplate(transactionManager);
	}
	public PlasticoHistorialDao getPlasticoHistorialDao() {
		return plasticoHistorialDao;
	}

	public void setPlasticoHistorialDao(PlasticoHistorialDao plasticoHistorialDao) {
		this.plasticoHistorialDao = plasticoHistorialDao;
	}
	public PlasticoEstadosDao getPlasticoEstadosDao() {
		return plasticoEstadosDao;
	}

	public void setPlasticoEstadosDao(PlasticoEstadosDao plasticoEstadosDao) {
		this.plasticoEstadosDao = plasticoEstadosDao;
	}
	public EmailInColaDao getEmailInColaDao() {
		return emailInColaDao;
	}

	public void setEmailInColaDao(EmailInColaDao emailInColaDao) {
		this.emailInColaDao = emailInColaDao;
	}
	public PlasticoClienteDao getPlasticoClienteDao() {
		return plasticoClienteDao;
	}

	public void setPlasticoClienteDao(PlasticoClienteDao plasticoclienteDao) {
		this.plasticoClienteDao = plasticoclienteDao;
	}
	public PlasticoClienteService getPlasticoClienteService() {
		return plasticoClienteService;
	}

	public void setPlasticoClienteService(PlasticoClienteService plasticoClienteService) {
		this.plasticoClienteService = plasticoClienteService;
	}
	public ClienteTransaccionDao getClienteTransaccionDao() {
		return clienteTransaccionDao;
	}

	public void setClienteTransaccionDao(ClienteTransaccionDao clienteTransaccionDao) {
		this.clienteTransaccionDao = clienteTransaccionDao;
	}
	public OperadorDao getOperadorDao() {
		return operadorDao;
	}

	public void setOperadorDao(OperadorDao operadorDao) {
		this.operadorDao = operadorDao;
	}
	/**
	 * Non-static inner holder used by the activation methods. It pairs the card list with the
	 * state chosen from the target place action. Being an inner class, each instance keeps a
	 * reference to the enclosing service.
	 */
	public class PlasticosWrapper {

		private List<PlasticoCliente> plasticos;
		private PlasticoEstado estado;

		public List<PlasticoCliente> getPlasticos() {
			return plasticos;
		}

		public void setPlasticos(List<PlasticoCliente> plasticos) {
			this.plasticos = plasticos;
		}

		public PlasticoEstado getEstado() {
			return estado;
		}

		public void setEstado(PlasticoEstado estado) {
			this.estado = estado;
		}
	}

	
}
