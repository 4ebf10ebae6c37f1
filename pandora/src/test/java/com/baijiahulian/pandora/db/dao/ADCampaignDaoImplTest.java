/*
 * Checks that a saved campaign's budget is read back by id and that the row is gone after delete.
 */
package com.baijiahulian.pandora.db.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.baijiahulian.pandora.db.model.ADCampaign;

import org.junit.Test;

public class ADCampaignDaoImplTest {

    @Test
    public void savedCampaignGivesItsBudgetUntilDeleted() {
        ADCampaignDaoImpl dao = new ADCampaignDaoImpl();
        ADCampaign campaign = new ADCampaign();
        campaign.setBudget(500);
        dao.save(campaign);

        // save has already set campaign.getId(), so no lookup is needed.
        assertEquals(500, dao.getbudgetById(campaign.getId()));

        dao.delete(campaign.getId());
        assertNull(dao.findById(campaign.getId()));
    }
}
