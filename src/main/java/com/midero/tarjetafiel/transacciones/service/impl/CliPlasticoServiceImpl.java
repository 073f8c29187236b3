/*
 * Runs each CliPlastico DAO operation inside a Spring TransactionTemplate and wraps any failure in
 * a CliPlasticoException, with separate exceptions for a duplicate key on save and for a Hibernate
 * retrieval failure on read. It also generates a card number: random digit groups plus a check
 * digit from genDigVerif, regenerated until the DAO reports the number unused, then a security
 * code. The template is created only in setTransactionManagerSpring, so that setter and
 * setCliPlasticoDao must run before any service method; one template is shared by all of them.
 */
package com.midero.tarjetafiel.transacciones.service.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.dao.CliPlasticoDao;
import com.midero.tarjetafiel.transacciones.exception.CliPlasticoDuplicateException;
import com.midero.tarjetafiel.transacciones.exception.CliPlasticoException;
import com.midero.tarjetafiel.transacciones.exception.CliPlasticoNotFoundException;
import com.midero.tarjetafiel.transacciones.negocio.CliPlastico;
import com.midero.tarjetafiel.transacciones.service.CliPlasticoService;

import java.security.SecureRandom;
import java.util.List;
import java.util.Random;

import org.apache.log4j.Logger;
import org.springframework.dao.DuplicateKeyException;
import org.springframework.orm.hibernate3.HibernateObjectRetrievalFailureException;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallback;
import org.springframework.transaction.support.TransactionCallbackWithoutResult;
import org.springframework.transaction.support.TransactionTemplate;

public class CliPlasticoServiceImpl implements CliPlasticoService {

	private static Logger log = Logger.getLogger(CliPlasticoServiceImpl.class);

	private CliPlasticoDao cliplasticoDao = null;
	private PlatformTransactionManager transactionManagerSpring;
	/**
	 * Null until setTransactionManagerSpring runs; before that each method fails with a
	 * CliPlasticoException wrapping the NullPointerException.
	 */
	private TransactionTemplate transactionTemplateSpring;


	public void grabarCliPlastico (final CliPlastico pObject) throws CliPlasticoException
	{
		// Only a key clash from the save is reported as CliPlasticoDuplicateException. That catch
		// must stay ahead of catch(Exception), or it becomes unreachable and the class no longer
		// compiles.
		try 
		{
			// TransactionTemplate rolls back and rethrows a runtime exception from the callback,
			// so a failed save commits nothing before it is mapped below.
			transactionTemplateSpring.execute(new TransactionCallbackWithoutResult()
            {
                protected void doInTransactionWithoutResult(TransactionStatus status)
                {
                	cliplasticoDao.grabarCliPlastico(pObject);
                }

            });
		} 
		catch (DuplicateKeyException ex) 
		{
			String msg = "La cliplastico ya existe en la base de datos.";
			throw new CliPlasticoDuplicateException(msg, ex);	
		}catch (Exception e)
		{
			String msg = "La cliplastico no pudo ser grabada.";
			throw new CliPlasticoException(msg,e);
		} 
	}

	
	//Metodos para listar consultas
	public List getCliPlastico(final Filtro filtro) throws CliPlasticoException
	{
		try 
		{
			// This changes the shared template, so the setting stays for later calls of every
			// method; PROPAGATION_REQUIRED is already the template default and joins an enclosing
			// transaction or starts a new one.
			transactionTemplateSpring.setPropagationBehavior(TransactionTemplate.PROPAGATION_REQUIRED);
			List lista = (List)transactionTemplateSpring.execute(new TransactionCallback()
            {  
				public Object doInTransaction(TransactionStatus status)
                {
					List lista=cliplasticoDao.listarTodos(filtro);
					return lista;
                }
            });
			return lista;
		}
		catch (Exception e)
		{
			String msg = "La lista de cliplastico no pudo ser leida.";
			throw new CliPlasticoException(msg,e);
		} 
	}
		
	/**
	 * A HibernateObjectRetrievalFailureException from the lookup becomes
	 * CliPlasticoNotFoundException and must be caught before Exception; any other failure becomes
	 * CliPlasticoException.
	 */
	public CliPlastico leerCliPlastico(final Long id) throws CliPlasticoException
	{ 
    	try
        {
			transactionTemplateSpring.setPropagationBehavior(TransactionTemplate.PROPAGATION_REQUIRED);
			CliPlastico cli = (CliPlastico) transactionTemplateSpring.execute (
			new TransactionCallback() 
			{
    			public Object doInTransaction(TransactionStatus status)
    			{
					CliPlastico cli = cliplasticoDao.buscarCliPlastico(id);
    				return cli;
    			}
    		});
			return cli;
        }
        catch(HibernateObjectRetrievalFailureException ex)
        {
        	String msg = "La CliPlastico no existe en la base de datos.";
        	throw new CliPlasticoNotFoundException(msg, ex);
        }
        catch(Exception e)
        {
			String msg = "La cliplastico no pudo leerse desde la base de datos.";
			throw new CliPlasticoException(msg,e);
        }
	}
	
	/**
	 * Deletes by id, while the overload below deletes by the given object.
	 */
	public void borrarCliPlastico(final Long id) throws CliPlasticoException
	{ 
		try
        {   
			transactionTemplateSpring.execute(new TransactionCallbackWithoutResult()
            {
                protected void doInTransactionWithoutResult(TransactionStatus status)
                {
                	cliplasticoDao.borrarCliPlastico(id);
                }
            });
        }
        catch(Exception e)
        {
			String msg = "La cliplastico no pudo borrase.";
			throw new CliPlasticoException(msg,e);
        }        
	}

	public void borrarCliPlastico(final CliPlastico pObject) throws CliPlasticoException
	{ 
		try
        {   
			transactionTemplateSpring.execute(new TransactionCallbackWithoutResult()
            {
                protected void doInTransactionWithoutResult(TransactionStatus status)
                {
                	cliplasticoDao.borrarCliPlastico(pObject);
                }
            });
        }
        catch(Exception e)
        {
			String msg = "La cliplastico no pudo borrase.";
			throw new CliPlasticoException(msg,e);
        }        
	}

	
	public void actualizarCliPlastico(final CliPlastico pObject) throws CliPlasticoException
	{ 
		try
        {   
			transactionTemplateSpring.execute(new TransactionCallbackWithoutResult()
            {
                protected void doInTransactionWithoutResult(TransactionStatus status)
                {
                	cliplasticoDao.actualizarCliPlastico(pObject);
                }
            });
        }
        catch(Exception e)
        {
			String msg = "La cliplastico no pudo actualizarse.";
			throw new CliPlasticoException(msg,e);
        }
	}
	
	
	/**
	 * Only fills plastico with number and security code; it does not save it, so the caller must
	 * persist it. The generation loop and every uniqueness check run in one transaction.
	 */
	public void crearNroCliPlastico(final CliPlastico plastico) throws CliPlasticoException {
        try
        {
        	transactionTemplateSpring.execute(new TransactionCallbackWithoutResult()
            {
                protected void doInTransactionWithoutResult(TransactionStatus status)
                {
                	int[] nro1 = new int[]{5,0,4,9}; //Emisora del plastico
        			boolean valido = true;

        			do{
        				int[] nroAux =  obtenerRND(2);//Dos digitos al azar
        				// The leading zero is lost when parsed as a Long, so digits 0,6,3,7 are
        				// stored as 637.
        				int[] nro2 = new int[]{0,6,nroAux[0],nroAux[1]};

        				int[] nro3 = obtenerRND(4);
        				// Its third digit is never 0, since obtenerRND forces the last digit to 1.
        				int[] nro4 = obtenerRND(3); //El cuarto digito es el verificador

        				int dig_verif = genDigVerif(nro1, nro2, nro3, nro4);
        				//Ahora debo integrar todo al objeto.
        				plastico.setNro1(new Long(nro1[0]+""+nro1[1]+""+nro1[2]+""+nro1[3]+""));
        				plastico.setNro2(new Long(nro2[0]+""+nro2[1]+""+nro2[2]+""+nro2[3]+""));
        				plastico.setNro3(new Long(nro3[0]+""+nro3[1]+""+nro3[2]+""+nro3[3]+""));
        				plastico.setNro4(new Long(nro4[0]+""+nro4[1]+""+nro4[2]+""+dig_verif+""));
        				log.info("Plastico generado => "+plastico);
        				
        				//Verifico que el numero no exista en la BD
        				valido =  cliplasticoDao.noExistPlastico(plastico);
        			}while(!valido); //Si ya existe genero otro

        			// Leading zeros are lost in the Long, e.g. digits 0,4,7 are stored as 47.
        			int[] cod_seguridad = obtenerRND(3); //Para el codigo de seguridad
        			plastico.setCodSeguridad(new Long(cod_seguridad[0]+""+cod_seguridad[1]+""+cod_seguridad[2]+""));
        			log.info("Plastico DEFINITIVO => "+plastico);
                }
            });
        }
        catch(Exception e)
        {
			String msg = "El Plastico no pudo generarse.";
			throw new CliPlasticoException(msg,e);
        }
	}
	
	
	//---------------------------- FUNCIONES PRIVADAS ----------------------------
	//Calcula el digito verificador de los 15 digitos (algoritmo de Luhn)
	private int genDigVerif(int[] nro1, int[] nro2, int[] nro3, int[] nro4){
		// All inputs must be digits 0 to 9, and nro4 needs at least three.
		int[] aux15 = new int[]{nro1[0],nro1[1],nro1[2],nro1[3],
								nro2[0],nro2[1],nro2[2],nro2[3],
								nro3[0],nro3[1],nro3[2],nro3[3],
								nro4[0],nro4[1],nro4[2]
								};

		StringBuffer cadConcat = new StringBuffer(15);
		boolean impar=true;
		// With impar starting true, indices 0,2,…,14 are doubled, which for a 16-digit number
		// ending in the check digit are the positions Luhn doubles.
		for (int i = 0; i < aux15.length; i++) {
			String valor;
			if (impar)
				valor = (aux15[i]*2)+"";
			else
				valor = aux15[i]+"";
			
			// A doubled value of 10 or more adds two characters, e.g. 7 gives "14", so the loop
			// below adds 1+4=5.
			cadConcat.append(valor.trim());

			impar = !impar;
		}

		int sumatoria = 0;
		for (int i = 0; i < cadConcat.length(); i++) {
			sumatoria += new Integer(cadConcat.substring(i, i+1)).intValue();
		}

		// The sum is at most 8*9+7*9=135, so adding 1000 and keeping characters 1 to 3 gives a
		// zero-padded three-digit sum, e.g. 47 gives "1047" then "047".
		String cad3 = new StringBuffer((sumatoria+1000)+"").substring(1, 4);

		if(cad3.substring(2, 3).equals("0"))
			return 0;

		// Traced on "047": cen=47, dec=(4+1)*10=50, result 3, which is 10 minus the last digit of
		// the sum; a sum ending in 0 returned 0 above.
		int cen = new Integer(cad3.substring(1, 3)).intValue();

		int dec = new Integer(cad3.substring(1, 2)).intValue();
		dec = (dec+1)*10;

		return dec-cen;
	}
	
	
	//Genera digitos al azar; el ultimo nunca es 0
	private int[] obtenerRND(int cantidad){
		// cantidad must be at least 1; with 0 the index cantidad-1 is negative and an
		// ArrayIndexOutOfBoundsException is thrown.
		int[] nro = new int[cantidad];
		Random rand = new SecureRandom();

		for (int j = 0; j < cantidad; j++) {
			nro[j] = rand.nextInt(10);
		}
		
		// The last digit is 1 with probability 2/10 and never 0.
		if(nro[cantidad-1] == 0)
			nro[cantidad-1] = 1;

		return nro;
	}
	
					
	//------------------------------------ Setters and Getters (Spring) ------------------------------------

	public CliPlasticoDao getCliPlasticoDao() {
		return cliplasticoDao;
	}

	public void setCliPlasticoDao(CliPlasticoDao cliplasticoDao) {
		this.cliplasticoDao = cliplasticoDao;
	}	
	
	public PlatformTransactionManager getTransactionManagerSpring()
	{
		return transactionManagerSpring;
	}
	
	public void setTransactionManagerSpring(PlatformTransactionManager transactionManagerSpring)
	{
		this.transactionManagerSpring = transactionManagerSpring;
		// Rebuilding the template here drops any propagation setting made on the old one.
		this.transactionTemplateSpring = new TransactionTemplate(transactionManagerSpring);
	}
}
