/*
 * Stand-in for the host configuration tool's API (not the real one): re-creates statuses of one
 * type from their codes.
 */
package dreisoft.tresos.lib2.util;

import java.util.Date;

import dreisoft.tresos.lib2.api.log.APIOperationStatus;

public interface IOperationStatusFactory<T extends APIOperationStatus> {

    T newStatus(String code, Object[] params);

    T newStatus(String code, Object[] params, Date timestamp);

    Class<T> getOperationStatusClass();
}
