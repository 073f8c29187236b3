/*
 * Two lookups take an Integer id and return raw Lists, each throwing Exception.
 */
package com.midero.tarjetafiel.transacciones.service;

import java.util.List;

public interface ItemLiquidacionService {
    public List getItemsDeLiquidacion(Integer id) throws Exception;
    public List getItemsDeLiquidacionEspecial(Integer id) throws Exception;
}
