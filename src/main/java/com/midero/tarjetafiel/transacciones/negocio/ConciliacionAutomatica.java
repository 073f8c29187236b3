package com.midero.tarjetafiel.transacciones.negocio;

import com.midero.tarjetafiel.transacciones.dao.TransaccionDao;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * Concilia los items de un lote de comercio con las transacciones, haciendo
 * coincidir el numero de comercio y el codigo de autorizacion.
 */
public class ConciliacionAutomatica {
	private static Logger log = Logger
			.getLogger(ConciliacionAutomatica.class);
	private ArchivoPosnet archivoPosnet;
	private LoteComercio loteComercio;

	private List listaCuponesRechazados = new ArrayList();
	private List listaNoConciliados = new ArrayList();

	/**
	 * Transacciones Conciliadas
	 */

	private List listaDeTransaccionesAceptadas = new ArrayList();

	private List listTranAceptadasUpdate = new ArrayList();

	/**
	 * Transacciones que sí correspondieron a algún @LoteComercioItem pero que
	 * difieren en sus detalles, por lo tanto fueron rechazadas
	 */
	private List listaDeTransaccionesRechazadas = new ArrayList();
	/**
	 * Transacciones que no se corresponden con ningún LoteComercioItem y por lo
	 * tanto también deben ser rechazadas
	 */
	private List listaDeTransaccionesNoCoincidentes = new ArrayList();

	int conciliados = 0;
	int rechazados = 0;
	int noExistentes = 0;

	private String idConciliados = "";
	private String idNoConciliados = "";

	private List listaTransaccionesConciliadas = new ArrayList();

	/**
	 * The lot is read from the file once, here. Later calls use this reference.
	 */
	public ConciliacionAutomatica(ArchivoPosnet archivoPosnet) {
		this.archivoPosnet = archivoPosnet;
		this.loteComercio = archivoPosnet.getLoteComercio();

		this.listaNoConciliados.clear();
		this.listaNoConciliados.clear();
		this.listaCuponesRechazados.clear();

		this.listaDeTransaccionesAceptadas.clear();
		this.listaDeTransaccionesRechazadas.clear();
		this.listaDeTransaccionesNoCoincidentes.clear();

		this.listTranAceptadasUpdate.clear();
	}

	/**
	 * Matches each lot item against the map, whose keys are commerce number plus authorization
	 * code with leading zeros removed. Every matched entry is removed from the caller's map, so
	 * afterwards it holds only transactions no item claimed. The id strings are reset on each
	 * call; the counters and lists are not. A non-numeric or out-of-range code throws
	 * NumberFormatException.
	 */
	public ResultadoConciliacion ejecutar(Map listadoTransacciones, TransaccionDao transaccionDao) throws Exception {
		idConciliados = "";
		idNoConciliados = "";
		Transaccion transAComparar;
		DiferenciasItemTransaccion diferenciasItemTransaccion;
		Iterator iterItems = this.loteComercio.getLoteComercioItems().iterator();
		log.info("el listado de transacciones de donde buscare los elementos tiene "+listadoTransacciones.size()+" elementos");
		while (iterItems.hasNext()) {
			LoteComercioItem loteItem = (LoteComercioItem) iterItems.next();
			
			String codAut ="";
			String codComercio="";

			// Se quitan los ceros a la izquierda para que coincidan las claves
			if(loteItem.getCodComercio() != null){
				// Parsing drops leading zeros, so "00045" and "000789" give the key "45789". A
				// null code contributes an empty part to the key.
				codComercio = new Integer(loteItem.getCodComercio().trim()).toString();
			}
			if(loteItem.getCodigoAutorizacion() != null){
	            codAut = new Integer(loteItem.getCodigoAutorizacion().trim()).toString();
			}
			
			
			// Because a matched entry is removed further down, each transaction serves at most one
			// item. A second item with the same key is counted as not existing.
			if (!((transAComparar = (Transaccion) listadoTransacciones.get(codComercio+codAut))==null)) {
				
				transaccionDao.asociarClienteYListaPrecioATransaccion(transAComparar);

				diferenciasItemTransaccion = loteItem
						.setearDiferenciasConTransaccion(transAComparar,LoteComercioItem.ORIGEN_POSNET);
				log.info(diferenciasItemTransaccion.toString());
				// Any difference at all rejects the item with state "X". Only zero differences
				// give "C".
				if (diferenciasItemTransaccion.getCantDiferencias() != 0) {
					loteItem.setEstadoItem("X");
					rechazados++;
					idNoConciliados = idNoConciliados+ transAComparar.getIdTranascciones();
					//agregamos la coma al final entre cada id si no llegamos al final
					if(iterItems.hasNext()){
						idNoConciliados = idNoConciliados + ",";
					}
					listaNoConciliados.add(loteItem);
					log.info("ID   NO CONCILIADOS"+transAComparar.getIdTranascciones());
					loteItem.setTransaccion(transAComparar);
					listaDeTransaccionesRechazadas.add(transAComparar
							.getIdTranascciones());
				} else { // <----- TRANSACCIONES QUE SE CONCILIARON TOTALMENTE
					loteItem.setEstadoItem("C");
					loteItem.setTransaccion(transAComparar);
					log.info("ID CONCILIADOS"+transAComparar.getIdTranascciones());
					conciliados++;
					idConciliados = idConciliados + transAComparar.getIdTranascciones();
					//agregamos la coma al final entre cada id si no llegamos al final
					if(iterItems.hasNext()){
						idConciliados = idConciliados + ",";
					}
					
					this.listaTransaccionesConciliadas.add(transAComparar);
					listaDeTransaccionesAceptadas.add(transAComparar
							.getIdTranascciones());
				}

				listadoTransacciones.remove(codComercio+codAut); // <--- para finalmente quedarme con las transacciones que no matchean con items del lote
			} else {
				noExistentes++;
				loteItem.setValoresQueDifieren("No existe una transaccion con este nro. de comercio y codigo de autorizacion.");
				listaNoConciliados.add(loteItem);
			}
		}
		// copia de las transacciones Aceptadas para hacer un update posterior a liquidar
		listTranAceptadasUpdate = new ArrayList(listaDeTransaccionesAceptadas);
			/**Es necesario verificar si el ultimo caracter es o no una coma*/
			if (this.idConciliados.endsWith(",")){
				this.idConciliados = idConciliados.substring(0,idConciliados.length() - 1);
			}
			if (this.idNoConciliados.endsWith(",")){
				this.idNoConciliados = idNoConciliados.substring(0,idNoConciliados.length() - 1);			
			}
							
			// What remains in the map after the removals are the transactions no lot item matched.
			Set listaDeTransaccionesNoCoin = listadoTransacciones.entrySet();
			Iterator itera = listaDeTransaccionesNoCoin.iterator();
			
			while (itera.hasNext()){
				Map.Entry entrada = (Map.Entry) itera.next();
				listaDeTransaccionesNoCoincidentes.add(((Transaccion)entrada.getValue()).getIdTranascciones());
			}

			
			loteComercio.setCuponesConciliados(new Integer(conciliados));  
			// The rejected total counts items that differed and items with no transaction.
			loteComercio.setCuponesRechazados(new Integer(rechazados+ noExistentes));
			// Each item increments exactly one counter. If the sum still differs from the item
			// count, null is returned instead of a result.
			if ( conciliados+rechazados+noExistentes == this.loteComercio.getLoteComercioItems().size()){
		
				loteComercio.setCuponesProcesados(new Integer(loteComercio.getLoteComercioItems().size()));
				listaDeTransaccionesRechazadas.addAll( listaDeTransaccionesNoCoincidentes);
				
				ResultadoConciliacion resultado = new ResultadoConciliacion(this.archivoPosnet,
								 	loteComercio, listaDeTransaccionesAceptadas,
									 listaDeTransaccionesRechazadas,
									 conciliados, rechazados,
									 noExistentes, listaTransaccionesConciliadas);
										
				return resultado;
			}
			else
			{		
					log.info("NO COINCICIERON ITEMS TRATADOS CON LOS LIQUIDADOS");
				return null;
			}
	}
	
	public ArchivoPosnet getArchivoPosnet() {
		return archivoPosnet;
	}

	public List getListaCuponesRechazados() {
		return listaCuponesRechazados;
	}

	public LoteComercio getLoteComercio() {
		return loteComercio;
	}

	public void comparar(LoteComercioItem loteComercioItem, Transaccion tran) {
	}

	/**
	 * @return the listaNoConciliados
	 */
	public List getListaNoConciliados() {
		return listaNoConciliados;
	}

	/**
	 * @return the idConciliados
	 */
	public String getIdConciliados() {
		return idConciliados;
	}

	/**
	 * @param idConciliados
	 *            the idConciliados to set
	 */
	public void setIdConciliados(String idConciliados) {
		this.idConciliados = idConciliados;
	}

	/**
	 * @return the idNoConciliados
	 */
	public String getIdNoConciliados() {
		return idNoConciliados;
	}

	/**
	 * @param idNoConciliados
	 *            the idNoConciliados to set
	 */
	public void setIdNoConciliados(String idNoConciliados) {
		this.idNoConciliados = idNoConciliados;
	}

	/**
	 * @return the listaTransaccionesConciliadas
	 */
	public List getListaTransaccionesConciliadas() {
		return listaTransaccionesConciliadas;
	}

	/**
	 * @param listaTransaccionesConciliadas
	 *            the listaTransaccionesConciliadas to set
	 */
	public void setListaTransaccionesConciliadas(List listaTransaccionesConciliadas) {
		this.listaTransaccionesConciliadas = listaTransaccionesConciliadas;
	}

	/**
	 * @return the listTranAceptadasUpdate
	 */
	public List getListTranAceptadasUpdate() {
		return listTranAceptadasUpdate;
	}


	/**
	 * @param listTranAceptadasUpdate the listTranAceptadasUpdate to set
	 */
	public void setListTranAceptadasUpdate(List listTranAceptadasUpdate) {
		this.listTranAceptadasUpdate = listTranAceptadasUpdate;
	}

}
