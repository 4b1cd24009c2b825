/*
 * Gson factory for the fifteen enummodels types. It returns a newly built adapter for whichever
 * type matches the requested raw class, and null for any other type, which sends Gson on to its
 * remaining factories. Matching uses == on the raw Class, so a subclass of one of these models is
 * not matched. Because the classes differ from one another, the order of the checks does not
 * change the result.
 */
package com.flipkart.rome.datatypes.response.enums;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import enummodels.AlphaModel;
import enummodels.BetaModel;
import enummodels.DeltaModel;
import enummodels.EpsilonModel;
import enummodels.EtaModel;
import enummodels.GammaModel;
import enummodels.IotaModel;
import enummodels.KappaModel;
import enummodels.LambdaModel;
import enummodels.MuModel;
import enummodels.NuModel;
import enummodels.OmicronModel;
import enummodels.ThetaModel;
import enummodels.XiModel;
import enummodels.ZetaModel;

import com.google.gson.reflect.TypeToken;

public final class StagFactory implements TypeAdapterFactory {
    @Override
    @SuppressWarnings("unchecked")
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        // Each match constructs a new adapter and passes gson through. Gson caches the adapter it
        // receives for each type, so repeated lookups do not rebuild it.
        if (type.getRawType() == LambdaModel.class) {
            return (TypeAdapter<T>) new LambdaModelAdapter(gson);
        }
        if (type.getRawType() == EpsilonModel.class) {
            return (TypeAdapter<T>) new EpsilonModelAdapter(gson);
        }
        if (type.getRawType() == NuModel.class) {
            return (TypeAdapter<T>) new NuModelAdapter(gson);
        }
        if (type.getRawType() == BetaModel.class) {
            return (TypeAdapter<T>) new BetaModelAdapter(gson);
        }
        if (type.getRawType() == EtaModel.class) {
            return (TypeAdapter<T>) new EtaModelAdapter(gson);
        }
        if (type.getRawType() == ThetaModel.class) {
            return (TypeAdapter<T>) new ThetaModelAdapter(gson);
        }
        if (type.getRawType() == MuModel.class) {
            return (TypeAdapter<T>) new MuModelAdapter(gson);
        }
        if (type.getRawType() == AlphaModel.class) {
            return (TypeAdapter<T>) new AlphaModelAdapter(gson);
        }
        if (type.getRawType() == OmicronModel.class) {
            return (TypeAdapter<T>) new OmicronModelAdapter(gson);
        }
        if (type.getRawType() == DeltaModel.class) {
            return (TypeAdapter<T>) new DeltaModelAdapter(gson);
        }
        if (type.getRawType() == GammaModel.class) {
            return (TypeAdapter<T>) new GammaModelAdapter(gson);
        }
        if (type.getRawType() == KappaModel.class) {
            return (TypeAdapter<T>) new KappaModelAdapter(gson);
        }
        if (type.getRawType() == IotaModel.class) {
            return (TypeAdapter<T>) new IotaModelAdapter(gson);
        }
        if (type.getRawType() == XiModel.class) {
            return (TypeAdapter<T>) new XiModelAdapter(gson);
        }
        if (type.getRawType() == ZetaModel.class) {
            return (TypeAdapter<T>) new ZetaModelAdapter(gson);
        }
        // Returning null is the factory's normal answer for a type it does not handle, not an
        // error.
        return null;
    }
}
