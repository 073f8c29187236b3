/*
 * Runs every rule of a concepto in turn. The concepto's details are sorted by their orden value.
 * For each detail, every attached rule names a command class that Reflection builds and runs. One
 * parameter map is passed through the whole run: the current detail is stored in it under
 * "conceptoDetalle" before that detail's rules run, and each rule receives the map the previous
 * rule returned.
 */
package com.midero.tarjetafiel.transacciones.reflection;

import com.midero.tarjetafiel.transacciones.negocio.Concepto;
import com.midero.tarjetafiel.transacciones.negocio.ConceptoDetalle;
import com.midero.tarjetafiel.transacciones.negocio.ConceptoDetalleRegla;

import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;

import org.apache.log4j.Logger;
import org.springframework.orm.hibernate3.HibernateTemplate;

public class EjecutarReflection {
	
	private static Logger logger = Logger.getLogger(EjecutarReflection.class);
	
	/**
	 * Metodo para ejecutar los metodos dentro del concepto.
	 * @param concepto
	 * @param parametros
	 * @param hibernateTemplate
	 */
	public void ejecutarDetallesConcpeto (Concepto concepto , HashMap parametros, HibernateTemplate hibernateTemplate) {
		//Cargar los conceptos ordenados
		Object[] conceptoDetalles = concepto.getConceptoDetalleSet().toArray();
		// Sorted ascending by orden, so a detail with orden 1 runs before one with orden 2.
		Arrays.sort(conceptoDetalles, new CompareDetalleConcepto());
		
		for (int h=0; h < conceptoDetalles.length ;h++) {
			ConceptoDetalle conceptoDetalle = (ConceptoDetalle) conceptoDetalles[h];
			parametros.put("conceptoDetalle", conceptoDetalle);
			logger.info("Ejecutando Concepto detalle "+conceptoDetalle.getNombre());
			for(int c=0 ; c < conceptoDetalle.getConceptoDetalleReglaSet().size() ;c++) {
				// Rules within one detail are not sorted; they run in their collection's iteration
				// order.
				ConceptoDetalleRegla conceptoDetalleRegla = (ConceptoDetalleRegla) conceptoDetalle.getConceptoDetalleReglaSet().toArray()[c];
				logger.info("Ejecutando Concepto detalle regla "+conceptoDetalleRegla.getDetalle());
				Reflection reflection = new Reflection(conceptoDetalleRegla.getDetalle(), hibernateTemplate);
				// The returned map replaces parametros, so each rule's output becomes the next
				// rule's input. If a command returns a different map, the caller's reference still
				// points to the map it passed in.
				parametros = reflection.ejecutar(parametros);
				reflection = null;
				logger.info("Fin Concepto detalle regla "+conceptoDetalleRegla.getDetalle());
			}
			logger.info("Fin Concepto detalle "+conceptoDetalle.getNombre());
		}
	}
	
	/**
	 * clase para ordenar concepto detale por orden de ejecucion
	 *
	 */
	class CompareDetalleConcepto implements Comparator {
		public int compare(Object o1, Object o2) { 
			return ((ConceptoDetalle)o1).getOrden().compareTo(((ConceptoDetalle)o2).getOrden());
		}
	}
}
