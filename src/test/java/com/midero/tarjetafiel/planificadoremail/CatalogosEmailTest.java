/*
 * Exercises the e-mail catalogs. A template with one URL entry is stored, found by id, updated and
 * found again. An origin type is created when absent and then looked up, and a schedule plan over
 * the template must appear exactly once in findAll. A second test checks that updating a template
 * id that does not exist throws and leaves no row behind.
 */
package com.midero.tarjetafiel.planificadoremail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.List;

import org.junit.Test;

import com.midero.tarjetafiel.Contexto;
import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.dao.IGenericDao;
import com.midero.tarjetafiel.planificadoremail.negocio.PlanProcesoEmail;
import com.midero.tarjetafiel.planificadoremail.negocio.Template;
import com.midero.tarjetafiel.planificadoremail.negocio.TipoOrigen;
import com.midero.tarjetafiel.planificadoremail.negocio.UrlTemplate;
import com.midero.tarjetafiel.planificadoremail.service.PlanProcesoEmailService;
import com.midero.tarjetafiel.planificadoremail.service.TemplateEmailService;
import com.midero.tarjetafiel.planificadoremail.service.TipoOrigenEmailService;

public class CatalogosEmailTest {

	private final TemplateEmailService templates = (TemplateEmailService) Contexto.bean("templateEmailService");
	private final IGenericDao genericDao = (IGenericDao) Contexto.bean("genericDao");

	@Test
	public void grabaBuscaYActualizaTemplatesOrigenesYPlanes() throws Exception {
		Template t = new Template();
		t.setArchivoTemp("Estimado $nombre");
		UrlTemplate url = new UrlTemplate();
		url.setNombre("urlResumen");
		url.setDireccion("resumen.htm?p=");
		// The URL entry goes into the template's own collection before grabarTemplate, and the
		// find below reads it back from that collection.
		t.getUrlTemplate().add(url);
		templates.grabarTemplate(t);

		List<Template> hallados = templates.find(new Filtro("idTemplate", 1, t.getIdTemplate()));
		assertEquals(1, hallados.size());
		assertEquals("Estimado $nombre", hallados.get(0).getArchivoTemp());
		assertEquals("resumen.htm?p=", ((UrlTemplate) hallados.get(0).getUrlTemplate().iterator().next()).getDireccion());

		t.setArchivoTemp("Estimada $nombre");
		templates.actualizarTemplate(t);
		assertEquals("Estimada $nombre", templates.find(new Filtro("idTemplate", 1, t.getIdTemplate())).get(0).getArchivoTemp());
		// An empty Filtro must return at least the template just stored.
		assertTrue(templates.find(new Filtro()).size() >= 1);

		// Shared helper that fetches origin type 2 or creates it when missing, so repeated runs do
		// not clash on an existing row.
		EnvioEmailServiceTest.tipo(genericDao, 2);
		List<TipoOrigen> tipos = ((TipoOrigenEmailService) Contexto.bean("tipoOrigenEmailService")).find(new Filtro("idTipo", 1, Long.valueOf(2)));
		assertEquals(1, tipos.size());
		assertEquals(Long.valueOf(2), tipos.get(0).getIdTipo());

		PlanProcesoEmail plan = new PlanProcesoEmail();
		plan.setTemplate(t);
		// Quartz-style cron with a seconds field: every day at 07:00:00.
		plan.setExpressionEjecucion("0 0 7 * * ?");
		genericDao.guardar(plan);
		List planes = ((PlanProcesoEmailService) Contexto.bean("planProcesoEmailService")).findAll();
		// Counts matches by id instead of using contains, so a plan listed twice also fails.
		int veces = 0;
		for (int i = 0; i < planes.size(); i++) {
			if (((PlanProcesoEmail) planes.get(i)).getIdPlan().equals(plan.getIdPlan())) {
				veces++;
			}
		}
		assertEquals(1, veces);
	}

	@Test
	public void actualizarUnTemplateInexistenteFalla() throws Exception {
		Template t = new Template();
		// No stored template has id -9, so the update must throw and no row with that id may
		// appear afterwards.
		t.setIdTemplate(Long.valueOf(-9));
		t.setArchivoTemp("x");
		try {
			templates.actualizarTemplate(t);
			fail();
		} catch (RuntimeException esperado) {
		}
		assertEquals(0, templates.find(new Filtro("idTemplate", 1, Long.valueOf(-9))).size());
	}
}
