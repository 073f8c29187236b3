/*
 * Tests for catalog services. Most entities are filled in and handed to Crud.recorrer together
 * with a service bean name, a property name and a second value for that property. Where an entity
 * refers to another one, the referenced row is saved first, either through the service's "grabar"
 * via Crud.llamar or through genericDao, so that the reference points at a stored row. Other tests
 * check specific rules: whether a date falls on a non-working day, the concept listing with its
 * details, and SQL validation.
 */
package com.midero.tarjetafiel.general;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.sql.Timestamp;
import java.util.List;

import org.junit.Test;

import com.midero.tarjetafiel.Contexto;
import com.midero.tarjetafiel.Crud;
import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.dao.IGenericDao;
import com.midero.tarjetafiel.general.dao.NoLaborableDao;
import com.midero.tarjetafiel.general.exception.ConceptoDetalleGenDuplicateException;
import com.midero.tarjetafiel.general.negocio.*;
import com.midero.tarjetafiel.general.service.ConceptoDetalleGenService;
import com.midero.tarjetafiel.general.service.impl.ConceptoGenServiceImpl;
import com.midero.tarjetafiel.general.service.SucursalFormaPagoService;

/** Catalogos de perfil de persona, de pago, moneda y calendario, y conceptos generales. */
public class CatalogosTest {

	@Test
	public void catalogosDePerfil() throws Exception {
		EstadoCivil estadoCivil = new EstadoCivil();
		estadoCivil.setDescripcion("SOLTERO H11");
		Crud.recorrer("estadoCivilService", estadoCivil, "descripcion", "CASADO H11");
		CondLaboral cond = new CondLaboral();
		cond.setDescripcion("RELACION H11");
		Crud.recorrer("condLaboralService", cond, "descripcion", "AUTONOMO H11");
		// This CondLaboral is saved first, so the Ocupacion below refers to a stored row.
		CondLaboral condOcupacion = new CondLaboral();
		condOcupacion.setDescripcion("EMPLEADO H11");
		Crud.llamar(Contexto.bean("condLaboralService"), "grabar", CondLaboral.class, condOcupacion);
		Ocupacion ocupacion = new Ocupacion();
		ocupacion.setDescripcion("DOCENTE H11");
		ocupacion.setCondLaboral(condOcupacion);
		Crud.recorrer("ocupacionService", ocupacion, "descripcion", "MEDICO H11");
		Profesion profesion = new Profesion();
		profesion.setDescripcion("ABOGADO H11");
		Crud.recorrer("profesionService", profesion, "descripcion", "CONTADOR H11");
		Vinculo vinculo = new Vinculo();
		vinculo.setDescripcion("HIJO H11");
		Crud.recorrer("vinculoService", vinculo, "descripcion", "CONYUGE H11");
		TipoDocumento tipoDocumento = new TipoDocumento();
		tipoDocumento.setDescripcion("DNI H11");
		Crud.recorrer("tipoDocumentoService", tipoDocumento, "descripcion", "LC H11");
		TipoDigital tipoDigital = new TipoDigital();
		tipoDigital.setDescripcion("FOTO H11");
		Crud.recorrer("tipoDigitalService", tipoDigital, "descripcion", "FIRMA H11");
		Vehiculo vehiculo = new Vehiculo();
		vehiculo.setDescripcion("AUTO H11");
		Crud.recorrer("vehiculoService", vehiculo, "descripcion", "MOTO H11");
	}

	@Test
	public void catalogosDePagoMonedaYCalendario() throws Exception {
		FormaPago formaPago = new FormaPago();
		formaPago.setDescripcion("EFECTIVO H11");
		Crud.recorrer("formaPagoService", formaPago, "descripcion", "CHEQUE H11");
		ModalidadPago modalidad = new ModalidadPago();
		modalidad.setEsDiaSemana("S");
		modalidad.setNombreDia("LUNES");
		// For this catalog the property that changes is nombreDia, not a description.
		Crud.recorrer("modalidadPagoService", modalidad, "nombreDia", "MARTES");
		Moneda moneda = new Moneda();
		moneda.setDescripcion("PESO H11");
		moneda.setSigno("$");
		Crud.recorrer("monedaService", moneda, "descripcion", "DOLAR H11");
		Banco banco = new Banco();
		banco.setDescripcion("BANCO H11");
		banco.setCodigo("911");
		Crud.recorrer("bancoService", banco, "descripcion", "BANCO H11 B");
		TipoComprobante tipoComprobante = new TipoComprobante();
		tipoComprobante.setDescripcionLarga("FACTURA H11");
		tipoComprobante.setSigno(Integer.valueOf(1));
		Crud.recorrer("tipoComprobanteService", tipoComprobante, "descripcionLarga", "RECIBO H11");
		SucursalFiel sucursal = new SucursalFiel();
		sucursal.setNombre("CENTRO H11");
		Crud.recorrer("sucursalFielService", sucursal, "nombre", "NORTE H11");
		NoLaborable noLaborable = new NoLaborable();
		noLaborable.setEsFeriado(Character.valueOf('S'));
		noLaborable.setFecha(Timestamp.valueOf("2091-05-25 00:00:00"));
		// The new value is a Character, the same type that setEsFeriado takes.
		Crud.recorrer("noLaborableService", noLaborable, "esFeriado", Character.valueOf('N'));

		// SucursalFormaPago: el servicio solo lista; la fila se hace con genericDao.
		IGenericDao genericDao = (IGenericDao) Contexto.bean("genericDao");
		SucursalFiel sucursalFiel = new SucursalFiel();
		sucursalFiel.setNombre("SUR H11");
		FormaPago tarjeta = new FormaPago();
		tarjeta.setDescripcion("TARJETA H11");
		SucursalFormaPago sfp = new SucursalFormaPago();
		sfp.setSucursalFiel(sucursalFiel);
		sfp.setFormaPago(tarjeta);
		sfp.setNroCuentaFondos(Long.valueOf(91001));
		// The branch and the payment form are saved before the link row that references them. The
		// id that saving sets on sucursalFiel is then used in the filter below.
		genericDao.guardar(sucursalFiel);
		genericDao.guardar(tarjeta);
		genericDao.guardar(sfp);
		List lista = ((SucursalFormaPagoService) Contexto.bean("sucursalFormaPagoService"))
				.getSucursalFormaPago(new Filtro("sucursalFiel.idSucursal", Crud.IGUAL, sucursalFiel.getIdSucursal()));
		assertEquals(1, lista.size());
		assertEquals(Long.valueOf(91001), ((SucursalFormaPago) lista.get(0)).getNroCuentaFondos());
	}

	@Test
	public void esNoLaborableMiraElDiaEntero() throws Exception {
		NoLaborableDao dao = (NoLaborableDao) Contexto.bean("noLaborableDao");
		NoLaborable feriado = new NoLaborable();
		feriado.setEsFeriado(Character.valueOf('S'));
		feriado.setFecha(Timestamp.valueOf("2092-07-09 00:00:00"));
		// The holiday is stored at midnight.
		Crud.llamar(Contexto.bean("noLaborableService"), "grabar", NoLaborable.class, feriado);
		// 15:30 on the same day still counts, while one second before that midnight and the next
		// midnight do not. The check therefore covers the whole calendar day.
		assertTrue(dao.esNoLaborable(Timestamp.valueOf("2092-07-09 15:30:00")));
		assertFalse(dao.esNoLaborable(Timestamp.valueOf("2092-07-10 00:00:00")));
		assertFalse(dao.esNoLaborable(Timestamp.valueOf("2092-07-08 23:59:59")));
	}

	@Test
	public void conceptosGenerales() throws Exception {
		TipoConceptoGen tipo = new TipoConceptoGen();
		tipo.setDescripcion("CARGO H11");
		Crud.recorrer("tipoConceptoGenService", tipo, "descripcion", "INTERES H11");
		ConceptoGen concepto = new ConceptoGen();
		concepto.setDescripcion("CUOTA H11");
		concepto.setCodigoConcepto(Long.valueOf(91001));
		// Branch and concept type are left null on purpose, so the concept has no parent rows.
		concepto.setSucursal(null);
		concepto.setTipoConcepto(null);
		Crud.recorrer("conceptoGenService", concepto, "descripcion", "CUOTA SOCIAL H11");

		ConceptoGen conDetalle = new ConceptoGen();
		conDetalle.setDescripcion("SEGURO H11");
		conDetalle.setCodigoConcepto(Long.valueOf(91002));
		conDetalle.setSucursal(null);
		conDetalle.setTipoConcepto(null);
		ConceptoGenServiceImpl conceptos = (ConceptoGenServiceImpl) Contexto.bean("conceptoGenService");
		// The concept is saved before any detail, since both details reference it.
		conceptos.grabarConcepto(conDetalle);
		ConceptoDetalleGen detalle = new ConceptoDetalleGen();
		detalle.setNombre("PRIMA H11");
		detalle.setConcepto(conDetalle);
		detalle.setSigno(Integer.valueOf(1));
		Crud.recorrer("conceptoDetalleGenService", detalle, "nombre", "PRIMA H11 B");
		ConceptoDetalleGen queda = new ConceptoDetalleGen();
		queda.setNombre("IVA H11");
		queda.setConcepto(conDetalle);
		((ConceptoDetalleGenService) Contexto.bean("conceptoDetalleGenService")).grabarConceptoDetalle(queda);

		// Only "IVA H11" is expected in the detail set, not the detail that was run through
		// Crud.recorrer.
		List flex = conceptos.getConceptoFlex(new Filtro("codigoConcepto", Crud.IGUAL, Long.valueOf(91002)));
		assertEquals(1, flex.size());
		ConceptoGen c = (ConceptoGen) flex.get(0);
		assertEquals("SEGURO H11", c.getDescripcion());
		assertEquals(1, c.getConceptoDetalleSet().size());
		assertEquals("IVA H11", ((ConceptoDetalleGen) c.getConceptoDetalleSet().iterator().next()).getNombre());
	}

	@Test
	public void checkSqlYDetalleSinConcepto() throws Exception {
		ConceptoDetalleGenService servicio = (ConceptoDetalleGenService) Contexto.bean("conceptoDetalleGenService");
		// checkSql returns true for a valid query, and false, without throwing, for an unknown
		// column or a malformed statement.
		assertTrue(servicio.checkSql("SELECT c_id_concepto FROM t_vis_tra_conceptos WHERE c_id_concepto = 1"));
		assertFalse(servicio.checkSql("SELECT c_no_existe FROM t_vis_tra_conceptos"));
		assertFalse(servicio.checkSql("SELEC mal escrita"));
		ConceptoDetalleGen huerfano = new ConceptoDetalleGen();
		huerfano.setNombre("HUERFANO H11");
		// The concept id 99999991 is not created by this test. Saving a detail that points at it
		// is expected to end in ConceptoDetalleGenDuplicateException.
		huerfano.setConcepto(new ConceptoGen());
		huerfano.getConcepto().setIdConcepto(Long.valueOf(99999991));
		try {
			servicio.grabarConceptoDetalle(huerfano);
			fail();
		} catch (ConceptoDetalleGenDuplicateException esperado) {
		}
	}
}
