/*
 * Turns a stored email plan into queued emails and gives read and update access to queued emails
 * and images. correrPlanEnviarLiqByEmail loads the plan and builds one SQL statement from the
 * plan's columns and its from and where parts. For each result row it creates a pending
 * EmailInCola carrying template parameter values and encrypted links, saving each one through
 * genericDao. The other methods read or update records through genericDao or hand next-item
 * lookups to emailInColaDao. Both DAOs are injected through setters and must be set before the
 * methods that use them are called.
 */
package com.midero.tarjetafiel.planificadoremail.service.impl;

import com.midero.tarjetafiel.commons.util.AlgoritmoEncriptacionAES;
import com.midero.tarjetafiel.commons.util.ContextoProperties;
import com.midero.tarjetafiel.commons.util.Convertidores;
import com.midero.tarjetafiel.general.dao.IGenericDao;
import com.midero.tarjetafiel.planificadoremail.dao.EmailInColaDao;
import com.midero.tarjetafiel.planificadoremail.exception.EnvioEmailException;
import com.midero.tarjetafiel.planificadoremail.exception.ImagenEmailException;
import com.midero.tarjetafiel.planificadoremail.negocio.EmailInCola;
import com.midero.tarjetafiel.planificadoremail.negocio.HistoricoPlan;
import com.midero.tarjetafiel.planificadoremail.negocio.ImagenEmail;
import com.midero.tarjetafiel.planificadoremail.negocio.ParamTemplate;
import com.midero.tarjetafiel.planificadoremail.negocio.PlanColumnas;
import com.midero.tarjetafiel.planificadoremail.negocio.PlanProcesoEmail;
import com.midero.tarjetafiel.planificadoremail.negocio.UrlParametro;
import com.midero.tarjetafiel.planificadoremail.negocio.UrlTemplate;
import com.midero.tarjetafiel.planificadoremail.negocio.ValoresParanEmail;
import com.midero.tarjetafiel.planificadoremail.service.EnvioEmailService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.quartz.CronExpression;

public class EnvioEmailServiceImpl implements EnvioEmailService {
	
	private IGenericDao genericDao;
	private EmailInColaDao emailInColaDao;

	/**
	 * Any exception from the update is swallowed and reported as false, so callers only learn of
	 * failure through the return value.
	 */
	public Boolean actualizarEmailInCola(EmailInCola emailInCola)
			throws EnvioEmailException {
				Boolean resultado= true;
				try {
					genericDao.modificar(emailInCola);
				} catch (Exception e) {
					resultado=false;
				}
		return resultado;
	}

	/**
	 * Any exception from the lookup is swallowed, so the caller gets null.
	 */
	public ImagenEmail BuscarImagenEmail(Long idImagen)
			throws ImagenEmailException {
				ImagenEmail resultado = null;
				try {
					resultado=(ImagenEmail) genericDao.get(ImagenEmail.class,idImagen);
				} catch (Exception e) {
				}
		return resultado;
	}

	public EmailInCola buscarNextEmail() throws EnvioEmailException {
		return emailInColaDao.buscarNextEmail();
	}

	public EmailInCola buscarNextNotificacion() throws EnvioEmailException {
		return emailInColaDao.buscarNextNotificacion();
	}

	/**
	 * Does not query anything: each call returns a new empty list.
	 */
	public List findAll() throws EnvioEmailException {
		List lstEmail = new ArrayList();
		return lstEmail;
	}

	/**
	 * The preset empty instance is always replaced by the DAO result, and any failure is rethrown
	 * wrapped in EnvioEmailException.
	 */
	public EmailInCola leerEnvioEmail(Long id) throws EnvioEmailException {
		EmailInCola emailInCola = new EmailInCola();
				try {
					emailInCola= (EmailInCola) genericDao.get(EmailInCola.class, id);
					return emailInCola;
				} catch (Exception e) {
					throw new EnvioEmailException(e.getMessage(),e);
				}
	}

	
	public Boolean correrPlanEnviarLiqByEmail(Long idPlan) throws EnvioEmailException{
		Boolean resultado = true;
		PlanProcesoEmail planProcesoEmail = new PlanProcesoEmail();
		java.text.SimpleDateFormat SDF = new java.text.SimpleDateFormat("dd/MM/yyyy");
		String urlServerClienteWeb = "";
		try {
			urlServerClienteWeb =ContextoProperties.getProperty("urlServerClienteWeb");
			planProcesoEmail=(PlanProcesoEmail) genericDao.get(PlanProcesoEmail.class,idPlan );
			CronExpression cexp = new CronExpression(planProcesoEmail.getExpressionEjecucion());
			Date proximaEjec = cexp.getNextValidTimeAfter(new Date());
			List lstColumnas = Convertidores.setToList(planProcesoEmail.getPlanColumnas());
			// Sorting by the natural order of PlanColumnas fixes the order of the select list
			// built below.
			Collections.sort(lstColumnas);
			String sql ="";
			sql+=planProcesoEmail.getQuery();
			
			PlanColumnas planColumnas = null;
			List paramTemp = new ArrayList();
			String claveUnica = "";
			for (int i = 0; i < lstColumnas.size(); i++) {
				planColumnas = (PlanColumnas) lstColumnas.get(i);
				// Columns are comma-separated after the first, so columns a→email and
				// b→clave_unica yield " a as email,  b as clave_unica".
				if (i>0){
					sql+=", ";
				}
				sql+= " " + planColumnas.getCampo() +" as "+planColumnas.getParamTemplate().getParametro();
				// The clave_unica column is kept for the exclusion filter. Email, identificador
				// and asunto are read into dedicated fields, so only the remaining aliases become
				// template parameters.
				if (planColumnas.getParamTemplate().getParametro().equals("clave_unica")){
					claveUnica = planColumnas.getCampo();
				}else if(!planColumnas.getParamTemplate().getParametro().equals("email") && !planColumnas.getParamTemplate().getParametro().equals("identificador") && !planColumnas.getParamTemplate().getParametro().equals("asunto")){
					paramTemp.add(planColumnas.getParamTemplate());
				}
			}
			
			sql += " From "+ planProcesoEmail.getQueryFrom()+" ";
			
			// Rows whose unique key is already queued for this plan are excluded, so rerunning the
			// plan does not queue the same recipient twice. The plan's own condition is then
			// joined with "and".
			sql+= " Where " + claveUnica +" not in (select eic.c_clave_unica  from t_vis_pla_emailincola eic  where eic.c_id_plan = "+planProcesoEmail.getIdPlan()+") and "+ planProcesoEmail.getQueryWhere();
			// Each row comes back as a Map keyed by the column aliases set above, which is why
			// later lookups use parameter names.
			List rs = genericDao.listarResulsetSql(sql);
			Iterator itRs = rs.iterator();
			EmailInCola emailInCola = null;
			ValoresParanEmail valoresParanEmail = null;
			// One history record is shared by every email of this run. Its key is the row count
			// plus the run time in milliseconds, e.g. 3 rows at time 1000 give "3-1000".
			HistoricoPlan historicoPlan = new HistoricoPlan();
			historicoPlan.setFecEjecucion(new Date());
			historicoPlan.setPlanProcesoEmail(planProcesoEmail);
			historicoPlan.setClaveUnica(rs.size()+"-"+historicoPlan.getFecEjecucion().getTime());
			historicoPlan.setQueryEjecucion(sql);
			historicoPlan.setArchivoTemp(planProcesoEmail.getTemplate().getArchivoTemp());
			
			while(itRs.hasNext()){
				Map itemRs = (Map)itRs.next();
				emailInCola = new EmailInCola();	
				emailInCola.setHistoricoPlan(historicoPlan);
				// A missing value here makes toString throw NullPointerException, which the outer
				// catch wraps, stopping the remaining rows.
				emailInCola.setAsunto(itemRs.get("asunto").toString());
				emailInCola.setEmail(itemRs.get("email").toString());
				emailInCola.setFecCreacion(new Date());
				emailInCola.setPendiente(true);
				emailInCola.setPlanProcesoEmail(planProcesoEmail);
				emailInCola.setClaveUnica(itemRs.get("clave_unica").toString());
				// New entries start as pending with state "P".
				emailInCola.setEstado("P");
				emailInCola.setIdIdentificador(new Long(itemRs.get("identificador").toString()));
				List parametros = new ArrayList();
				Iterator iterParam = paramTemp.iterator();
				while(iterParam.hasNext()){
					ParamTemplate auxParam =(ParamTemplate) iterParam.next();
					valoresParanEmail = new ValoresParanEmail();
					valoresParanEmail.setEmailInCola(emailInCola);
					valoresParanEmail.setNombre(auxParam.getParametro());
					// Type 2 values are prefixed with the configured server URL; type 1 and every
					// other type store the raw column value.
					switch (auxParam.getTipo().getIdTipo().intValue()) {
					case 1:
						valoresParanEmail.setValor(itemRs.get(auxParam.getParametro()).toString());
						break;
					case 2:
						valoresParanEmail.setValor(urlServerClienteWeb+itemRs.get(auxParam.getParametro()).toString());
						break;
					default:
						valoresParanEmail.setValor(itemRs.get(auxParam.getParametro()).toString());
						break;
					}
					emailInCola.getValoresParam().add(valoresParanEmail);
				}
				
				// Each URL template of the plan's template adds one more named value holding a
				// full link for this row.
				List rs2 = Convertidores.setToList(planProcesoEmail.getTemplate().getUrlTemplate());
				Iterator itRs2 = rs2.iterator();
				while(itRs2.hasNext()){
					UrlTemplate auxUrlTemp = (UrlTemplate)itRs2.next();
					List rs3 =Convertidores.setToList(auxUrlTemp.getUrlParamatros());
					Iterator itRs3 = rs3.iterator();
					String parametros2 = urlServerClienteWeb+auxUrlTemp.getDireccion();
					String auxEncript ="";
					while(itRs3.hasNext()){
						UrlParametro auxUrlParam = (UrlParametro)itRs3.next();
						if(auxUrlParam.getParamTemp()!=null && auxUrlParam.getParamTemp().getParametro()!=null){
							// Parameters are joined as name==value pairs separated by "&&", e.g.
							// "id==7&&doc==42".
							if(!auxEncript.equals("")){
								auxEncript+="&&";
							}
							auxEncript+=auxUrlParam.getParamTemp().getParametro()+"==";
							auxEncript+=itemRs.get(auxUrlParam.getParamTemp().getParametro()).toString();
						}
					}
					
					valoresParanEmail = new ValoresParanEmail();
					valoresParanEmail.setNombre(auxUrlTemp.getNombre());
					valoresParanEmail.setEmailInCola(emailInCola);
					AlgoritmoEncriptacionAES encriptador = new AlgoritmoEncriptacionAES();
					// The joined pair string is encrypted and URL-encoded, then appended to the
					// server URL plus the template's address.
					parametros2 +=encriptador.encriptarURLEncoder(auxEncript);
					valoresParanEmail.setValor(parametros2);
					emailInCola.getValoresParam().add(valoresParanEmail);
				}
				// Each email is saved together with the value objects collected in its
				// getValoresParam list.
				genericDao.guardar(emailInCola);
			}
			
			
		} catch (Exception e) {
			throw new EnvioEmailException(e.getMessage(),e);
		}
			
		
		// Returns true whenever no exception occurred; every failure surfaces as
		// EnvioEmailException instead of false.
		return resultado;
	}


	/**
	 * @return the genericDao
	 */
	public IGenericDao getGenericDao() {
		return genericDao;
	}

	/**
	 * @param genericDao the genericDao to set
	 */
	public void setGenericDao(IGenericDao genericDao) {
		this.genericDao = genericDao;
	}

	/**
	 * @return the emailInColaDao
	 */
	public EmailInColaDao getEmailInColaDao() {
		return emailInColaDao;
	}

	/**
	 * @param emailInColaDao the emailInColaDao to set
	 */
	public void setEmailInColaDao(EmailInColaDao emailInColaDao) {
		this.emailInColaDao = emailInColaDao;
	}

	

}
