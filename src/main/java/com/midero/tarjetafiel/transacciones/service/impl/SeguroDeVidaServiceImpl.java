package com.midero.tarjetafiel.transacciones.service.impl;

import com.midero.tarjetafiel.operador.negocio.Operador;
import com.midero.tarjetafiel.transacciones.dao.ClienteTransaccionDao;
import com.midero.tarjetafiel.transacciones.dao.ConceptoDao;
import com.midero.tarjetafiel.transacciones.dao.CtaCteClienteAuxDao;
import com.midero.tarjetafiel.transacciones.dao.CtaCteClienteDao;
import com.midero.tarjetafiel.transacciones.dao.impl.ClienteTransaccionDaoHibernateImpl;
import com.midero.tarjetafiel.transacciones.negocio.ClienteLiquidacion;
import com.midero.tarjetafiel.transacciones.negocio.ClienteTransaccion;
import com.midero.tarjetafiel.transacciones.negocio.Concepto;
import com.midero.tarjetafiel.transacciones.negocio.LiqCliente;
import com.midero.tarjetafiel.transacciones.reflection.EjecutarReflection;
import com.midero.tarjetafiel.transacciones.service.SeguroDeVidaService;
import com.visionis.transaccionador.negocio.Cuota;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallbackWithoutResult;
import org.springframework.transaction.support.TransactionTemplate;

/**
 * Service that runs a concept's detail through EjecutarReflection inside one transaction. The
 * client wrapper is kept in an instance field, so it carries state from one call to the next.
 */
public class SeguroDeVidaServiceImpl implements SeguroDeVidaService {

	private Logger logger = Logger.getLogger(SeguroDeVidaServiceImpl.class);

	private ClienteTransaccionDao clienteTransaccionDao;

	private ConceptoDao conceptoDao;

	private CtaCteClienteDao ctaCteClienteDao;

	private CtaCteClienteAuxDao ctaCteClienteAuxDao;

	private PlatformTransactionManager transactionManager;

	private TransactionTemplate transactionTemplate;
	
	private ClienteTransaccion cliente;
	
	private LiqCliente liqCliente;

	public void registrarSeguroDeVida(ClienteLiquidacion clienteLiquidacion,
			Concepto concepto, Operador operador, LiqCliente liqCliente,
			BigDecimal importeAuxTotal) throws Exception {
		
		// Built before the transaction opens. The callback reads this call's local copy, not
		// the instance field.
		final ClienteTransaccion clienteTransaccion = new ClienteTransaccion(clienteLiquidacion);
		this.cliente = clienteTransaccion;
	
		// Concept lookup, sequence fetch and reflection run in one transaction, and a
		// RuntimeException from any of them rolls all three back. transactionTemplate exists only
		// after setTransactionManager has run.
		transactionTemplate.execute(new TransactionCallbackWithoutResult() {
			protected void doInTransactionWithoutResult(TransactionStatus status) {
				// Only the id of the passed concept is used. The entity is reloaded inside this
				// transaction.
				Concepto conceptoAux = conceptoDao.buscarConcepto(concepto
						.getIdConcepto());
				
				/** 1- Declaramos un hashMap el cual es un conjunto de objetos que se usan para almacenar pares de objetos; 
	          	 *  cada par que se inserta en un HashMap debe contener un objeto clave y un objeto valor.
	          	 *  La informacion contenida en el HashMap es facilmente recuperada a partir de la clave.
	          	 *  
	          	 *  2- Seguidamente hacemos un put (metodo del hashMap) de los objetos que necesitamos.
	          	 *  
	          	 *  3- Lo mas interesante de esto es que los parametros que contiene el objeto hashMap
	          	 *  son los mismos atributos que contiene los metodos para ejecutar los detalles de los 
	          	 *  conceptos.
	          	 *  Esto, se puede ver en el EjecutarReflection. 
				 */
				 HashMap<Object, Object> parametros = new HashMap<Object, Object>();
				 // Keys must stay spelled exactly as here, including "importeAxu", because
				 // EjecutarReflection matches them against method attributes by name. The DAO cast
				 // that follows needs a ClienteTransaccionDaoHibernateImpl; any other
				 // implementation fails with ClassCastException inside the transaction.
				 parametros.put("clienteTransaccion", clienteTransaccion);
				 parametros.put("liqCliente", liqCliente);
				 // Every call draws a new transaction id from the sequence.
				 parametros.put("idTransaccion", ctaCteClienteDao.getSequenciaTransaccion());
				 parametros.put("codOperador", operador.getCodigo());
				 parametros.put("importeAxu", importeAuxTotal);
				 
				 /*
					 * Llamamos a EjecutarReflection para que ejecute el detalle
					 * particular del concepto
				 */
				 new EjecutarReflection().ejecutarDetallesConcpeto(conceptoAux,parametros ,
							((ClienteTransaccionDaoHibernateImpl)clienteTransaccionDao).getHibernateTemplate());
			}
		});
	}
	
	public ClienteTransaccionDao getClienteTransaccionDao() {
		return clienteTransaccionDao;
	}

	public void setClienteTransaccionDao(
			ClienteTransaccionDao clienteTransaccionDao) {
		this.clienteTransaccionDao = clienteTransaccionDao;
	}

	public ConceptoDao getConceptoDao() {
		return conceptoDao;
	}

	public void setConceptoDao(ConceptoDao conceptoDao) {
		this.conceptoDao = conceptoDao;
	}

	public CtaCteClienteDao getCtaCteClienteDao() {
		return ctaCteClienteDao;
	}

	public void setCtaCteClienteDao(CtaCteClienteDao ctaCteClienteDao) {
		this.ctaCteClienteDao = ctaCteClienteDao;
	}
	
	public PlatformTransactionManager getTransactionManager() {
		return transactionManager;
	}

	/**
	 * Replacing the manager also replaces the template, so this setter must run before
	 * registrarSeguroDeVida is called.
	 */
	public void setTransactionManager(
			PlatformTransactionManager transactionManager) {
		this.transactionManager = transactionManager;
		transactionTemplate = new TransactionTemplate(transactionManager);
	}

	public ClienteTransaccion registrarAdelanto(List<Cuota> cuotas,
			ClienteTransaccion clienteTransaccion, Concepto concepto,
			Long codOperador) {
		return null;
	}

	public CtaCteClienteAuxDao getCtaCteClienteAuxDao() {
		return ctaCteClienteAuxDao;
	}

	public void setCtaCteClienteAuxDao(CtaCteClienteAuxDao ctaCteClienteAuxDao) {
		this.ctaCteClienteAuxDao = ctaCteClienteAuxDao;
	}

}
