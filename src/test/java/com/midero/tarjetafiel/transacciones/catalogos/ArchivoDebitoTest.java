/*
 * Tests the automatic debit file format and its read history: each is passed through
 * Crud.recorrer, then saved, deleted and read again through its own service. The format's
 * completeness check is tested for the error constants it returns. Both helpers build unsaved
 * objects, and the history needs a commerce saved through ComercioTest.
 */
package com.midero.tarjetafiel.transacciones.catalogos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Collection;
import java.util.Date;

import org.junit.Test;

import com.midero.tarjetafiel.Contexto;
import com.midero.tarjetafiel.Crud;
import com.midero.tarjetafiel.transacciones.negocio.ArchivoDebitoConf;
import com.midero.tarjetafiel.transacciones.negocio.ArchivoDebitoHist;
import com.midero.tarjetafiel.transacciones.negocio.CodComercio;
import com.midero.tarjetafiel.transacciones.service.ArchivoDebitoConfService;
import com.midero.tarjetafiel.transacciones.service.ArchivoDebitoHistService;

/** Formato del archivo de debito automatico y su historial de lecturas. */
public class ArchivoDebitoTest {

	@Test
	public void formatoEHistorial() throws Exception {
		// Changes importeHasta from 36 to 40 on a fresh complete format.
		Crud.recorrer("archivoDebitoConfService", completo("FORMATO H16"), "importeHasta", Integer.valueOf(40));
		// The history rows refer to this saved commerce.
		CodComercio comercio = ComercioTest.comercio("99260", "COMERCIO DEBITO H16");
		Crud.recorrer("archivoDebitoHistService", historial("D9926.txt", comercio), "finalizo", "S");

		ArchivoDebitoConfService confs = (ArchivoDebitoConfService) Contexto.bean("archivoDebitoConfService");
		ArchivoDebitoConf conf = completo("FORMATO H16 B");
		confs.grabarArchivoDebitoConf(conf);
		// Reads the row back by the id grabar left on conf, deletes it, and expects no row
		// afterwards.
		confs.borrarArchivoDebitoConf(confs.leerArchivoDebitoConf(conf.getIdArchivoDebitoConf()));
		assertNull(confs.leerArchivoDebitoConf(conf.getIdArchivoDebitoConf()));
		ArchivoDebitoHistService hists = (ArchivoDebitoHistService) Contexto.bean("archivoDebitoHistService");
		ArchivoDebitoHist hist = historial("D9926b.txt", comercio);
		hists.grabarArchivoDebitoHist(hist);
		// Same save, read, delete and read order for the history.
		hists.borrarArchivoDebitoHist(hists.leerArchivoDebitoHist(hist.getIdArchivoDebitoHist()));
		assertNull(hists.leerArchivoDebitoHist(hist.getIdArchivoDebitoHist()));
	}

	@Test
	public void validarDatosCompletosNombraLoQueFalta() {
		// All fields set by completo pass the check.
		assertTrue(completo("COMPLETO H16").validarDatosCompletos().isEmpty());
		// A null description plus two more nulls give exactly three errors, one per missing field.
		ArchivoDebitoConf incompleto = completo(null);
		incompleto.setMesPresentacionHasta(null);
		incompleto.setListaPrecio(null);
		Collection errores = incompleto.validarDatosCompletos();
		assertEquals(3, errores.size());
		assertTrue(errores.contains(ArchivoDebitoConf.DESCRIPCION_INCORRECTA));
		assertTrue(errores.contains(ArchivoDebitoConf.MES_PRESENTACION_ERRONEA2));
		assertTrue(errores.contains(ArchivoDebitoConf.LISTA_PRECIO_ERRONEA));
		// A format with nothing set reports 14 errors.
		assertEquals(14, new ArchivoDebitoConf().validarDatosCompletos().size());
	}

	private static ArchivoDebitoConf completo(String descripcion) {
		// Each start and Hasta pair covers a consecutive, non-overlapping range from 1 to 39; the
		// price list field has no Hasta.
		ArchivoDebitoConf c = new ArchivoDebitoConf();
		c.setDescripcion(descripcion);
		c.setCodComercio(Integer.valueOf(1));
		c.setCodComercioHasta(Integer.valueOf(5));
		c.setDiaPresentacion(Integer.valueOf(6));
		c.setDiaPresentacionHasta(Integer.valueOf(7));
		c.setMesPresentacion(Integer.valueOf(8));
		c.setMesPresentacionHasta(Integer.valueOf(9));
		c.setAnioPresentacion(Integer.valueOf(10));
		c.setAnioPresentacionHasta(Integer.valueOf(13));
		c.setNumeroPlastico(Integer.valueOf(14));
		c.setNumeroPlasticoHasta(Integer.valueOf(23));
		c.setImporte(Integer.valueOf(24));
		c.setImporteHasta(Integer.valueOf(36));
		c.setImporteDecimal(Integer.valueOf(37));
		c.setImporteDecimalHasta(Integer.valueOf(38));
		c.setListaPrecio(Integer.valueOf(39));
		return c;
	}

	private static ArchivoDebitoHist historial(String archivo, CodComercio comercio) {
		ArchivoDebitoHist h = new ArchivoDebitoHist();
		h.setArchivo(archivo);
		h.setCodComercio(comercio);
		// Read now, by operator 1212, not finished; the recorrer call above changes finalizo to S.
		h.setFechaLeido(new Date());
		h.setIdOperador(Long.valueOf(1212));
		h.setFinalizo("N");
		return h;
	}
}
